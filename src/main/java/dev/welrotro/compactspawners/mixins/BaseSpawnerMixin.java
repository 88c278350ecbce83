/*
 * Takes over the server tick of class_1917 when the block entity at the ticked position is a
 * CompactSpawnerEntity; other spawners return at once and tick as before. For a compact spawner,
 * every path ends by cancelling, so the original tick body never runs there. The tick first checks
 * player distance, then counts field_9154 down by one per tick. When the counter is zero or below,
 * it builds mob instances without adding them to the level, rolls each one's loot table with a
 * FakePlayer in the killer parameters, and hands items and experience to the block entity.
 */
package dev.welrotro.compactspawners.mixins;

import dev.welrotro.compactspawners.config.ConfigKt;
import dev.welrotro.compactspawners.spawner.CompactSpawnerEntity;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_173;
import net.minecraft.class_181;
import net.minecraft.class_1917;
import net.minecraft.class_1937;
import net.minecraft.class_1952;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1917.class)
public abstract class BaseSpawnerMixin {

    /**
     * Countdown decremented once per tick; a roll happens only on a tick that finds it at zero or
     * below.
     */
    @Shadow private int field_9154;
    @Shadow protected abstract class_1952 method_46404(@Nullable class_1937 level, class_5819 random, class_2338 blockPos);
    @Shadow protected abstract void method_8282(class_1937 level, class_2338 blockPos);


    // Instead of spawning mobs, rolls their loot and experience directly into the compact spawner.
    @Inject(method = "method_31588", at = @At("HEAD"), cancellable = true)
    public void customServerTick(class_3218 serverLevel, class_2338 pos, CallbackInfo ci) {
        if (!(serverLevel.method_8321(pos) instanceof CompactSpawnerEntity compactSpawnerEntity)) return;
        // A configured distance of -1 turns the player check off; otherwise isSpawnerAvailable
        // must pass, or the tick is cancelled with the counter left as it is.
        if(ConfigKt.getConfig().getRequiredPlayerDistance() == -1 || isSpawnerAvailable(serverLevel, pos)) {
            if (this.field_9154 > 0) {
                this.field_9154--;
                ci.cancel();
            } else {

                // Runs before the spawn data is read, so each roll first calls method_8282 and
                // only then picks data through method_46404.
                this.method_8282(serverLevel, pos);
                class_1952 spawnData = this.method_46404(serverLevel, serverLevel.method_8409(), pos);
                var entityType = class_1299.method_17684(spawnData.method_38093());
                // An empty Optional means the spawn data names no known entity type, so the tick
                // ends with no sound and no method_5431 call.
                if (entityType.isEmpty()) {
                    ci.cancel();
                    return;
                }

                // One loot roll per mob, e.g. 4 mobs per spawner times 3 merged spawners gives 12
                // rolls; a result of zero or less skips the loop but still plays the sound.
                int amountOfMobs = ConfigKt.getConfig().getMobsPerSpawner() * compactSpawnerEntity.getSpawnerCount();
                for(int i = 1; i <= amountOfMobs; i++) {
                    var entity = entityType.get().method_5883(serverLevel);
                    // Every pass creates the same type, so a type that does not give a class_1308
                    // (or gives null) fails on the first pass and cancels before any loot is
                    // rolled.
                    if (entity instanceof class_1308 mob) {
                        FakePlayer fakePlayer = FakePlayer.get(serverLevel);
                        var resourceLocation = mob.method_5989();
                        var lootTable = mob.method_37908().method_8503().method_3857().getLootTable(resourceLocation);
                        // The mob fills the entity and origin slots, the fake player fills the
                        // damage source and player slots, and luck comes from the config.
                        var lootParamsBuilder = new class_8567.class_8568((class_3218) mob.method_37908())
                                .method_51874(class_181.field_1226, mob)
                                .method_51874(class_181.field_24424, mob.method_19538())
                                .method_51874(class_181.field_1231, fakePlayer.method_48923().method_48802(fakePlayer))
                                .method_51874(class_181.field_1233, fakePlayer)
                                .method_51877(class_181.field_1230, fakePlayer)
                                .method_51877(class_181.field_1227, fakePlayer)
                                .method_51871(ConfigKt.getConfig().getLuck());
                        var lootParams = lootParamsBuilder.method_51875(class_173.field_1173);

                        // The seed comes from MobAccessor, and each generated stack goes to
                        // handleNewDrop one at a time.
                        lootTable.method_51880(lootParams, ((MobAccessor) mob).invokeGetLootTableSeed(), item -> compactSpawnerEntity.handleNewDrop(item, serverLevel, pos));

                        // Adds the mob's method_6110 experience on every pass, alongside its loot.
                        compactSpawnerEntity.handleNewExp(mob.method_6110(), serverLevel, pos);
                    } else {
                        ci.cancel();
                        return;
                    }
                }
                // The sound plays once per roll batch at the spawner, not once per mob.
                serverLevel.method_8396(null, pos, class_3417.field_15016, class_3419.field_15245, 1f, 0.75f);
                compactSpawnerEntity.method_5431();
            }
            ci.cancel();
        } else {
            ci.cancel();
        }
    }

    @Unique
    private boolean isSpawnerAvailable(class_3218 level, class_2338 pos) {
        return level.method_18458(pos.method_10263(), pos.method_10264(), pos.method_10260(), ConfigKt.getConfig().getRequiredPlayerDistance());
    }
}
