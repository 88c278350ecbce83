/*
 * Gives read access to field_9155 of class_1917 as a class_1952, which SpawnerBlockMixin uses to
 * read a spawner's spawn data.
 */
package dev.welrotro.compactspawners.mixins;

import net.minecraft.class_1917;
import net.minecraft.class_1952;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1917.class)
public interface BaseSpawnerAccessor {
    @Accessor("field_9155")
    class_1952 getNextSpawnData();
}
