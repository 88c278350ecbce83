/*
 * Checks start-up and the whole play-through: one test deletes the config, starts the loader,
 * finds the type by its id, edits mobsPerSpawner in the freshly written defaults and reloads; the
 * other matches playThrough's lines against a fixed list.
 */
package dev.welrotro.compactspawners

import dev.welrotro.compactspawners.config.Config
import dev.welrotro.compactspawners.config.config
import net.fabricmc.loader.Knot
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File

class CompactSpawnersTest {
    @Test
    fun startRegistersTheTypeAndLoadsTheConfig() {
        val file = File("config/compactspawners.json")
        file.delete()
        Knot.start()
        assertSame(CompactSpawners.blockEntityType, class_7923.field_41181.method_10223(class_2960("compactspawners", "spawner")))
        // This replace matches only the pretty-printed default text, which is why the file is
        // deleted before the loader writes it.
        file.writeText(file.readText().replace("\"mobsPerSpawner\": 4", "\"mobsPerSpawner\": 2"))
        CompactSpawners.onInitialize()
        file.delete()
        assertEquals(Config(mobsPerSpawner = 2), config)
    }

    @Test
    fun playsThrough() = assertEquals(listOf(
        "Rolled: 8 minecraft:rotten_flesh, 20 experience",
        "Use with 3 spawners: field_5812, 4 merged",
        "Use: field_5812, menu over 8 minecraft:rotten_flesh",
        "Silk Touch break: [8 minecraft:rotten_flesh, 4 minecraft:spawner, 20 experience]",
        "Dropped spawner rolled, hit: 20 experience",
    ), playThrough().onEach(::println))
}
