// Stand-in for Minecraft's MobSpawnerBlockEntityRenderer (see Minecraft.kt): hands the mob to the entity renderer.
package net.minecraft;

public record class_839(class_5614.class_5615 context) implements class_827<class_2586> {
    public void method_3569(class_2586 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
    }

    public static void method_55253(float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, class_1297 entity, class_898 dispatcher, double lastRotation, double rotation) {
        dispatcher.method_3954(entity, 0, 0, 0, 0, tickDelta, matrices, vertexConsumers, light);
    }
}
