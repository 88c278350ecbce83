/*
 * Builds a server level with a replaced zombie loot table and one player, then drives the spawner
 * block through its ticker and block methods, changing what the player holds between steps; each
 * stage adds one line to the returned list.
 */
package dev.welrotro.compactspawners

import dev.welrotro.compactspawners.spawner.CompactSpawnerEntity
import net.fabricmc.loader.Knot
import net.minecraft.*
import net.minecraft.server.MinecraftServer

// The game's part: a zombie spawner rolls, merges, opens and breaks; a dropped one is placed and hit; a minecart's spawner ticks.
fun playThrough(): List<String> {
    Knot.start()
    val world = class_3218(MinecraftServer())
    // Every roll of this table gives a copy of one stack of two rotten flesh.
    world.method_8503().method_3857().tables[class_2960("minecraft", "entities/zombie")] = class_52(class_1799(class_1802.field_8511, 2))
    // With a player added, the level's range check passes for points near the origin.
    val player = class_1657(world).also { world.method_8649(it) }
    val block = class_2246.field_10260 as class_2237
    val state = block.method_9564()
    val ticker = block.method_31645(world, state, CompactSpawners.blockEntityType)!!
    fun tag(key: String, value: Any) = class_2487().apply { put(key, value) }
    fun hold(count: Int, tag: class_2487) = player.method_6122(class_1268.field_5808, class_1799(class_1802.field_8849, count).apply { method_7948().method_10543(tag) })
    fun use(pos: class_2338) = block.method_9534(state, world, pos, player, class_1268.field_5808, null)
    // Placed as by a spawner item with this BlockEntityTag, ticks until it rolls.
    fun place(pos: class_2338, tag: class_2487): CompactSpawnerEntity {
        world.method_8501(pos, state)
        // createNbt writes the entity's current fields first, so merging tag over them keeps any
        // field tag lacks.
        val spawner = (world.method_8321(pos) as CompactSpawnerEntity).apply { method_11014(method_38244().method_10543(tag)) }
        while (spawner.storedExp == 0) ticker.tick(world, pos, state, spawner)
        return spawner
    }

    val zombies = tag("SpawnData", tag("entity", tag("id", "minecraft:zombie")))
    val pos = class_2338(0, 0, 0)
    val spawner = place(pos, zombies)
    val out = mutableListOf("Rolled: ${spawner.storedDrops[0]}, ${spawner.storedExp} experience")
    hold(3, tag("BlockEntityTag", zombies))
    out += "Use with 3 spawners: ${use(pos)}, ${spawner.spawnerCount} merged"
    out += "Use: ${use(pos)}, menu over ${((player.field_7512 as class_1707).method_7629() as class_1277).method_5438(0)}"
    hold(1, tag("Enchantments", class_2499().apply { add(tag("id", "minecraft:silk_touch")) }))
    block.method_9576(world, pos, state, player)
    // entities[0] is the player, so drop(1) leaves what the break added; items show their stack,
    // orbs their amount.
    out += "Silk Touch break: " + world.entities.drop(1).map { (it as? class_1542)?.method_6983() ?: "${(it as class_1303).method_5919()} experience" }
    // entities[2] is expected to be the spawner stack from the break, whose BlockEntityTag places
    // a second spawner.
    place(class_2338(1, 0, 0), (world.entities[2] as class_1542).method_6983().method_7969()!!.method_10562("BlockEntityTag"))
    block.method_9606(state, world, class_2338(1, 0, 0), player)
    out += "Dropped spawner rolled, hit: ${player.field_7495} experience"
    // This logic, loaded without a level, ticks at (2, 0, 0) where no block entity stands, and
    // nothing from it is recorded.
    object : class_1917() { override fun method_8273(level: class_1937, pos: class_2338, status: Int) {} }.apply { method_8280(null, pos, zombies) }.method_31588(world, class_2338(2, 0, 0))
    return out
}
