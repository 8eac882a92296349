// Stand-in for Minecraft 1.21.1's Item.
package net.minecraft.world.item;

public class Item {
    /**
     * Properties are discarded, so stack size limits aren't kept.
     */
    public Item(Properties properties) {}

    public boolean isFoil(ItemStack stack) { return false; }

    public static class Properties {
        public Properties stacksTo(int maxStackSize) { return this; }
    }
}
