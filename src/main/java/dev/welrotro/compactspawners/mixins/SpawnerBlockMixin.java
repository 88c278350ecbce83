/*
 * Rebuilds class_2496 around CompactSpawnerEntity. It creates that entity for every placed block
 * and gives a ticker that sends client levels to clientTick and server levels to serverTick. On a
 * server level, method_9576 drops stored items and stored experience; when the player's
 * method_6047 item passes method_49189, it also drops the merged spawner count as spawner items.
 * Interacting with the block sets the activated flag from whether the spawn data names a known
 * entity type. A held spawner item with the same entity id is merged into the count up to the
 * configured cap; otherwise the entity is passed to method_17355. method_9606 moves stored
 * experience to the player.
 */
package dev.welrotro.compactspawners.mixins;

import com.mojang.serialization.MapCodec;

import dev.welrotro.compactspawners.CompactSpawners;
import dev.welrotro.compactspawners.config.ConfigKt;
import dev.welrotro.compactspawners.spawner.CompactSpawnerEntity;
import dev.welrotro.compactspawners.utils.ServerLevelExtensionsKt;

import kotlin.ranges.IntRange;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1917;
import net.minecraft.class_1920;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2496;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5714;
import net.minecraft.class_7699;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_2496.class)
public class SpawnerBlockMixin extends class_2237 {

    /**
     * Required because the mixin extends class_2237; the properties pass straight through.
     */
    protected SpawnerBlockMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public @NotNull MapCodec<? extends class_2237> method_53969() {
        return class_2496.field_46455;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        // Every block of this type gets a CompactSpawnerEntity, which is why the casts further
        // down can assume that type.
        return new CompactSpawnerEntity(blockPos, blockState);
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState, class_2591<T> blockEntityType) {
        // The ticker is built for the mod's block entity type, not the vanilla one, through
        // method_31618.
        return method_31618(blockEntityType, CompactSpawners.INSTANCE.getBlockEntityType(),
        (tickLevel, blockPos, tickState, blockEntity) -> {

            // field_9236 marks a client level; only the other branch may cast to class_3218.
            if (tickLevel.field_9236) {
                CompactSpawnerEntity.Companion.clientTick(tickLevel, blockPos, blockEntity);
            } else {
                CompactSpawnerEntity.Companion.serverTick((class_3218) tickLevel, blockPos, blockEntity);
            }
        });
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5714 method_32896(class_3218 level, T blockEntity) {
        return super.method_32896(level, blockEntity);
    }

    @Override
    public @NotNull class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // The super call runs first, before any drops.
        super.method_9576(level, pos, state, player);
        // On a level that is not a class_3218, nothing is dropped and the state is returned
        // untouched.
        if (level instanceof class_3218 serverLevel) {
            CompactSpawnerEntity spawnerEntity = (CompactSpawnerEntity) level.method_8321(pos);
            // Built before the drops so the item copies the spawn data as it was when the method
            // ran.
            class_1799 spawnerItem = generateSpawnerItem(spawnerEntity.getSpawner());
            spawnerEntity.getStoredDrops().forEach(item -> class_2248.method_9577(level, pos, item));

            if (class_1890.method_49189(player.method_6047())){
                // Splits the count into full stacks of 64 and a remainder, e.g. 130 gives 2 stacks
                // of 64 and one of 2.
                int completeStacks = spawnerEntity.getSpawnerCount() / 64;
                int remainingItems = spawnerEntity.getSpawnerCount() - completeStacks * 64;
                if (completeStacks > 0)
                    new IntRange(1, completeStacks).forEach(i -> class_2248.method_9577(level, pos, spawnerItem.method_46651(64)));
                if (remainingItems > 0)
                    class_2248.method_9577(level, pos, spawnerItem.method_46651(remainingItems));
            }

            // Stored experience drops whether or not the tool check passed.
            ServerLevelExtensionsKt.dropExperience(serverLevel, pos, spawnerEntity.getStoredExp());

            // Cleared so the same experience cannot be paid out again through method_9606.
            spawnerEntity.setStoredExp(0);

            return state;
        }
        return state;
    }

    @Override
    public void method_9565(class_2680 state, class_3218 level, class_2338 pos, class_1799 tool, boolean dropExperience) {
        // Experience is 15 plus two method_43048(15) rolls, e.g. rolls of 3 and 10 give 28.
        if (dropExperience || class_1890.method_49189(tool)) {
            int experience = 15 + level.field_9229.method_43048(15) + level.field_9229.method_43048(15);
            this.method_9583(level, pos, experience);
        }
    }

    @Override
    public @NotNull class_1269 method_9534(
            class_2680 blockState,
            class_1937 level,
            class_2338 blockPos,
            class_1657 player,
            class_1268 interactionHand,
            class_3965 blockHitResult
    ) {
        var compactSpawnerEntity = (CompactSpawnerEntity) level.method_8321(blockPos);
        var spawnData = ((BaseSpawnerAccessor) compactSpawnerEntity.getSpawner()).getNextSpawnData();

        // No spawn data or an unknown entity id marks the spawner inactive and returns field_5814
        // without merging or calling method_17355.
        if(spawnData == null || class_1299.method_17684(spawnData.method_38093()).isEmpty()) {
            compactSpawnerEntity.setActivated(false);
            return class_1269.field_5814;
        }

        compactSpawnerEntity.setActivated(true);

        var heldItem = player.method_5998(interactionHand);
        // Matches only a spawner item whose BlockEntityTag.SpawnData.entity.id equals the
        // spawner's own id, the same path generateSpawnerItem writes.
        if(heldItem.method_31574(class_1802.field_8849)
                && heldItem.method_7985()
                && heldItem.method_7969().method_10562("BlockEntityTag").method_10562("SpawnData").method_10562("entity").method_10558("id").equals(spawnData.comp_64().method_10558("id"))) {
            // Room left under the cap, e.g. cap 10 with 7 merged gives 3.
            int neededAmountOfSpawners = ConfigKt.getConfig().getMaxMergedSpawners() - compactSpawnerEntity.getSpawnerCount();
            // With a cap of -1, or when the whole stack fits, every held item is merged and the
            // hand is emptied.
            if(ConfigKt.getConfig().getMaxMergedSpawners() == -1 || neededAmountOfSpawners >= heldItem.method_7947()) {
                compactSpawnerEntity.setSpawnerCount(compactSpawnerEntity.getSpawnerCount() + heldItem.method_7947());
                player.method_6122(interactionHand, class_1799.field_8037);
            } else {
                // Otherwise only the room left is merged, e.g. holding 5 with room for 3 merges 3
                // and leaves 2 in the hand.
                compactSpawnerEntity.setSpawnerCount(compactSpawnerEntity.getSpawnerCount() + neededAmountOfSpawners);
                player.method_6122(interactionHand, heldItem.method_46651(heldItem.method_7947() - neededAmountOfSpawners));
            }
            return class_1269.field_5812;
        }

        player.method_17355(compactSpawnerEntity);
        return class_1269.field_5812;
    }

    @Override
    public void method_9606(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player) {
        var compactSpawnerEntity = (CompactSpawnerEntity) level.method_8321(blockPos);
        // Gives all stored experience through method_7255, then sets it to zero.
        player.method_7255(compactSpawnerEntity.getStoredExp());
        compactSpawnerEntity.setStoredExp(0);
    }

    @Unique
    private class_1799 generateSpawnerItem(class_1917 baseSpawner) {
        var itemStack = new class_1799(class_1802.field_8849);
        var spawnData = ((BaseSpawnerAccessor) baseSpawner).getNextSpawnData();
        if (spawnData == null) return itemStack;
        var tag = itemStack.method_7948();
        var blockEntityTag = new class_2487();
        var spawnDataTag = new class_2487();
        var entityTag = new class_2487();
        entityTag.method_10582("id", spawnData.method_38093().method_10558("id"));
        spawnDataTag.method_10566("entity", entityTag);
        blockEntityTag.method_10566("SpawnData", spawnDataTag);
        tag.method_10566("BlockEntityTag", blockEntityTag);
        return itemStack;
    }


    @Override
    public class_2680 getAppearance(class_2680 state, class_1920 renderView, class_2338 pos, class_2350 side, @Nullable class_2680 sourceState, @Nullable class_2338 sourcePos) {
        return super.getAppearance(state, renderView, pos, side, sourceState, sourcePos);
    }

    @Override
    public boolean method_45382(class_7699 enabledFeatures) {
        return super.method_45382(enabledFeatures);
    }
}
