/*
 * Block entity for a compact spawner: it wraps a spawner logic, counts merged spawners, and keeps
 * produced items in a 54-slot inventory and experience as a plain number. Ticks forward to the
 * logic, new loot arrives through handleNewDrop and handleNewExp, and a container menu opened over
 * that same inventory hands the items out.
 */
package dev.welrotro.compactspawners.spawner

import dev.welrotro.compactspawners.CompactSpawners
import net.minecraft.*

class CompactSpawnerEntity(pos: class_2338, state: class_2680) :
    class_2586(CompactSpawners.blockEntityType, pos, state), class_3908 {
    // The logic's status signals go out as block events on the spawner block at that position.
    val spawner = object : class_1917() {
        override fun method_8273(level: class_1937, pos: class_2338, status: Int) =
            level.method_8427(pos, class_2246.field_10260, status, 0)
    }
    var spawnerCount = 1
    var storedExp = 0
    var activated = false
    private val drops = class_1277(54)
    val storedDrops get() = (0 until drops.method_5439()).map(drops::method_5438)

    // Empty or matching slots take the item first; any remainder becomes an item entity at the
    // block centre, so at (3, 64, 7) it appears at (3.5, 64.5, 7.5).
    fun handleNewDrop(item: class_1799, level: class_3218, pos: class_2338) {
        val rest = drops.method_5491(item)
        if (!rest.method_7960()) level.method_8649(class_1542(level, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, rest))
    }

    fun handleNewExp(amount: Int, level: class_3218, pos: class_2338) { storedExp += amount }

    override fun method_11014(nbt: class_2487) {
        super.method_11014(nbt)
        spawner.method_8280(field_11863, field_11867, nbt)
        drops.method_7659(nbt.method_10554("Drops", class_2520.field_33260.toInt()))
        spawnerCount = nbt.method_10550("SpawnerCount")
        storedExp = nbt.method_10550("StoredExp")
    }

    override fun method_11007(nbt: class_2487) {
        super.method_11007(nbt)
        spawner.method_8272(nbt)
        nbt.method_10566("Drops", drops.method_7660())
        nbt.method_10569("SpawnerCount", spawnerCount)
        nbt.method_10569("StoredExp", storedExp)
    }

    override fun method_5476(): class_2561 = class_2246.field_10260.method_9518()

    // The menu works on the drops inventory itself, so items taken from it leave the stored drops
    // directly.
    override fun createMenu(syncId: Int, playerInventory: class_1661, player: class_1657) =
        class_1707.method_19247(syncId, playerInventory, drops)

    companion object {
        fun serverTick(level: class_3218, pos: class_2338, entity: CompactSpawnerEntity) = entity.spawner.method_31588(level, pos)

        fun clientTick(level: class_1937, pos: class_2338, entity: CompactSpawnerEntity) = entity.spawner.method_31589(level, pos)
    }
}
