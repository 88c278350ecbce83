package dev.welrotro.compactspawners

import dev.welrotro.compactspawners.config.Config
import dev.welrotro.compactspawners.config.config
import dev.welrotro.compactspawners.spawner.CompactSpawnerRenderer
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File

class CompactSpawnersTest {
    private val game = Game()

    init {
        config = Config()
    }

    @Test
    fun startRegistersTheTypeAndLoadsTheConfig() {
        assertSame(CompactSpawners.blockEntityType, class_7923.field_41181.method_10223(class_2960("compactspawners", "spawner")))
        val file = File("config/compactspawners.json")
        file.writeText("""{"mobsPerSpawner": 2}""")
        CompactSpawners.onInitialize()
        assertEquals(Config(mobsPerSpawner = 2), config)
        file.delete()
        CompactSpawners.onInitialize()
        assertTrue("\"maxMergedSpawners\": 64" in file.readText())
    }

    @Test
    fun playThroughRollsMergesGivesExperienceAndBreaks() = assertEquals(listOf(
        "After 21 ticks: 8 minecraft:rotten_flesh and 20 experience stored",
        "Use with 3 zombie spawners in hand: field_5812, 4 spawners merged",
        "Hit: the player got 20 experience",
        "Broken with Silk Touch: [8 minecraft:rotten_flesh, 4 minecraft:spawner]",
    ), game.playThrough())

    @Test
    fun nothingIsRolledWithoutAPlayerNearOrSpawnData() {
        val idle = listOf(game.place(pos = class_2338(17, 0, 0)), game.place(class_2487()))
        repeat(21) { idle.forEach(game::tick) }
        assertEquals(listOf(0, 0), idle.map { it.storedExp })
        config = Config(requiredPlayerDistance = -1)
        repeat(21) { game.tick(idle[0]) }
        assertEquals(20, idle[0].storedExp)
    }

    @Test
    fun useOpensTheStorageOrFailsAndBreakingDropsExperienceAndSpawnersOfTheMob() {
        assertEquals(class_1269.field_5814, game.place(class_2487()).let { game.use() })
        val spawner = game.place()
        spawner.storedExp = 5
        spawner.handleNewDrop(class_1799(class_1802.field_8511, 3), game.world, game.pos)
        assertEquals(class_1269.field_5811, game.use())
        ((game.player.field_7512 as class_1707).method_7629() as class_1277).method_5434(0, 1)
        assertEquals(listOf("2 minecraft:rotten_flesh", "1 minecraft:spawner", "5 experience"), game.breakWithSilkTouch())
        val tag = (game.world.entities[2] as class_1542).method_6983().method_7969()!!
        assertEquals(game.spawnData(), game.place(tag.method_10562("BlockEntityTag")).spawner.method_8272(class_2487()).apply { remove("Delay") })
    }

    @Test
    fun rendererReplacesTheVanillaOneAndDrawsTheMob() {
        val dispatcher = class_898()
        val renderers = class_5616.method_32146(class_5614.class_5615(dispatcher))
        assertFalse(class_2591.field_11889 in renderers)
        val renderer = renderers[CompactSpawners.blockEntityType] as CompactSpawnerRenderer
        for (tag in listOf(class_2487(), game.spawnData())) renderer.method_3569(game.place(tag), 0f, class_4587(), object : class_4597 {}, 0, 0)
        assertEquals(class_2960("minecraft", "entities/zombie"), (dispatcher.rendered.single() as class_1308).method_5989())
    }
}
