package dev.welrotro.compactspawners.mixins;

import net.minecraft.class_1838;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1838.class)
public interface UseOnContextAccessor {
    /**
     * Exposes field_17543 of class_1838 as a class_3965.
     */
    @Accessor("field_17543")
    class_3965 getHitResult();
}
