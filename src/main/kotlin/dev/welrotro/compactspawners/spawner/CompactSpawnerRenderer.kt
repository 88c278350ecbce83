package dev.welrotro.compactspawners.spawner

import net.minecraft.*

// Draws the spawner's mob turning inside the block, as the vanilla spawner renderer does.
class CompactSpawnerRenderer(context: class_5614.class_5615) : class_827<CompactSpawnerEntity> {
    private val entityRenderDispatcher = context.method_43334()

    override fun method_3569(entity: CompactSpawnerEntity, tickDelta: Float, matrices: class_4587, vertexConsumers: class_4597, light: Int, overlay: Int) {
        val level = entity.method_10997() ?: return
        val spawner = entity.spawner
        val mob = spawner.method_8283(level, entity.method_11016()) ?: return
        class_839.method_55253(tickDelta, matrices, vertexConsumers, light, mob, entityRenderDispatcher, spawner.method_8279(), spawner.method_8278())
    }
}
