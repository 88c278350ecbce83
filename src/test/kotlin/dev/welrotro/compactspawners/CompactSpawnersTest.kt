package dev.welrotro.compactspawners

import dev.welrotro.compactspawners.config.Config
import dev.welrotro.compactspawners.config.config
import net.fabricmc.loader.Knot
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.io.File

class CompactSpawnersTest {
    @Test
    fun startRegistersTheTypeAndLoadsTheConfig() {
        val file = File("config/compactspawners.json")
        file.delete()
        Knot.start()
        assertSame(CompactSpawners.blockEntityType, class_7923.field_41181.method_10223(class_2960("compactspawners", "spawner")))
        file.writeText(file.readText().replace("\"mobsPerSpawner\": 4", "\"mobsPerSpawner\": 2"))
        CompactSpawners.onInitialize()
        file.delete()
        assertEquals(Config(mobsPerSpawner = 2), config)
    }

    @Test
    fun playThrough() = assertEquals(listOf(
        "Rolled: 8 minecraft:rotten_flesh and 20 experience stored",
        "Use with 3 zombie spawners in hand: field_5812, 4 spawners merged",
        "Use with an empty hand: field_5811, a menu over 8 minecraft:rotten_flesh",
        "Broken with Silk Touch: [8 minecraft:rotten_flesh, 4 minecraft:spawner, 20 experience]",
        "A dropped spawner placed, rolled and hit: the player got 20 experience",
    ), dev.welrotro.compactspawners.playThrough().onEach(::println))
}
