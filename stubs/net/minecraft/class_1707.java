// Stand-in for Minecraft's GenericContainerScreenHandler (see Minecraft.kt): a menu over an inventory.
package net.minecraft;

public record class_1707(class_1263 method_7629) implements class_1703 {
    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(inventory);
    }
}
