package net.mcreator.createmobbed.item;

import net.mcreator.createmobbed.procedures.MobShardHasItemGlowingEffectProcedure;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A mob shard, charged by kills with it in the off-hand; it glows when full.
 */
public class MobShardItem extends Item {
    public MobShardItem() {
        super(new Item.Properties().stacksTo(1));
    }

    @Override
    public boolean isFoil(ItemStack itemstack) {
        return MobShardHasItemGlowingEffectProcedure.execute(itemstack);
    }
}
