/*
 * Lets BaseSpawnerMixin call class_1308's method_51851 to get the long seed for loot rolls.
 */
package dev.welrotro.compactspawners.mixins;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1308.class)
public interface MobAccessor {
    @Invoker("method_51851")
    long invokeGetLootTableSeed();
}
