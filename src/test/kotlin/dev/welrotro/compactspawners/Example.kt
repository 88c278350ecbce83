package dev.welrotro.compactspawners

import dev.welrotro.compactspawners.spawner.CompactSpawnerEntity
import net.fabricmc.loader.Knot
import net.minecraft.*
import net.minecraft.server.MinecraftServer

fun main() = Game().playThrough().forEach(::println)

// The game's part, for the example and the tests: the mod started, a level with a zombie loot table and a player.
class Game {
    val world = class_3218(MinecraftServer())
    val player = class_1657(world)
    val block = class_2246.field_10260 as class_2237
    val state = block.method_9564()
    val pos = class_2338(0, 0, 0)

    init {
        Knot.start()
        world.method_8503().method_3857().tables[class_2960("minecraft", "entities/zombie")] = class_52(class_1799(class_1802.field_8511, 2))
        world.method_8649(player)
    }

    fun tag(key: String, value: Any) = class_2487().apply { put(key, value) }

    fun spawnData() = tag("SpawnData", tag("entity", tag("id", "minecraft:zombie")))

    // Places a spawner as a spawner item with this BlockEntityTag does.
    fun place(tag: class_2487 = spawnData(), pos: class_2338 = this.pos): CompactSpawnerEntity {
        world.method_8501(pos, state)
        return (world.method_8321(pos) as CompactSpawnerEntity).apply { method_11014(method_38244().method_10543(tag)) }
    }

    fun tick(spawner: CompactSpawnerEntity) =
        block.method_31645(world, state, CompactSpawners.blockEntityType)!!.tick(world, spawner.method_11016(), state, spawner)

    fun holdSpawners(count: Int, tag: class_2487) =
        player.method_6122(class_1268.field_5808, class_1799(class_1802.field_8849, count).apply { method_7948().method_10543(tag) })

    fun use() = block.method_9534(state, world, pos, player, class_1268.field_5808, null)

    fun breakWithSilkTouch(): List<String> {
        holdSpawners(1, tag("Enchantments", class_2499().apply { add(tag("id", "minecraft:silk_touch")) }))
        block.method_9576(world, pos, state, player)
        return world.entities.drop(1).map { (it as? class_1542)?.method_6983()?.toString() ?: "${(it as class_1303).method_5919()} experience" }
    }

    // Places a zombie spawner by the player, ticks it until it rolls, merges spawners into it, hits it and breaks it.
    fun playThrough(): List<String> {
        val spawner = place()
        val ticks = (1..99).first { tick(spawner); spawner.storedExp > 0 }
        val rolled = "After $ticks ticks: ${spawner.storedDrops[0]} and ${spawner.storedExp} experience stored"
        holdSpawners(3, tag("BlockEntityTag", spawnData()))
        val used = "Use with 3 zombie spawners in hand: ${use()}, ${spawner.spawnerCount} spawners merged"
        block.method_9606(state, world, pos, player)
        return listOf(rolled, used, "Hit: the player got ${player.field_7495} experience", "Broken with Silk Touch: ${breakWithSilkTouch()}")
    }
}
