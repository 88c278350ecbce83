/*
 * Registers the spawner block entity type under compactspawners:spawner, built from
 * CompactSpawnerEntity's constructor for the spawner block, when the object initialises;
 * onInitialize only loads the config.
 */
package dev.welrotro.compactspawners

import dev.welrotro.compactspawners.config.loadConfig
import dev.welrotro.compactspawners.spawner.CompactSpawnerEntity
import net.fabricmc.api.ModInitializer
import net.minecraft.*

object CompactSpawners : ModInitializer {
    val blockEntityType: class_2591<CompactSpawnerEntity> = class_2378.method_10230(
        class_7923.field_41181,
        class_2960("compactspawners", "spawner"),
        class_2591(::CompactSpawnerEntity, setOf(class_2246.field_10260), null)
    )

    override fun onInitialize() = loadConfig()
}
