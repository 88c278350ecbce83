/*
 * Hooks the start of class_5616's method_32146 to add a provider for the mod's block entity type
 * through method_32144. It then deletes the provider stored under class_2591.field_11889 from the
 * static field_27752 map. Because this runs at the head, method_32146 continues with the map as
 * changed here.
 */
package dev.welrotro.compactspawners.mixins;

import dev.welrotro.compactspawners.CompactSpawners;
import dev.welrotro.compactspawners.spawner.CompactSpawnerRenderer;

import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_827;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5616.class)
public abstract class BlockEntityRenderersMixin {

    /**
     * Static map from block entity type to renderer provider, written by method_32144 and trimmed
     * below.
     */
    @Shadow @Final private static Map<class_2591<?>, class_5614<?>> field_27752;

    @Shadow
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> provider) {}

    // Registers the compact spawner renderer in place of the vanilla spawner renderer.
    @Inject(method = "method_32146", at = @At("HEAD"))
    private static void addSpawnerRendererForCompactSpawner(class_5614.class_5615 context, CallbackInfoReturnable<Map<class_2591<?>, class_827<?>>> cir) {
        method_32144(CompactSpawners.INSTANCE.getBlockEntityType(), CompactSpawnerRenderer::new);
        // Removal runs after the new provider is registered, so the map ends with the mod's entry
        // and without the one keyed by field_11889.
        field_27752.remove(class_2591.field_11889);
    }
}
