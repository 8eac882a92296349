/*
 * Reports whether a shard is full: true only when it is bound to a mob and its stored charge
 * exactly equals max_charge, with missing values read as "" and 0.
 */
package net.mcreator.createmobbed.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class MobShardHasItemGlowingEffectProcedure {
   public static boolean execute(ItemStack itemstack) {
      return !itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("filled_mob").equals("")
         && itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("charge")
            == itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("max_charge");
   }
}
