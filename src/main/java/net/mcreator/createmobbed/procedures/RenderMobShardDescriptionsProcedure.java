/*
 * Adds mob shard lines to item tooltips on the client. A bound shard shows the captured mob's
 * display name and a ten-segment progress bar. Without Shift, the bar is labelled with a
 * percentage; holding Shift shows the raw charge and limit instead. Every shard, bound or not,
 * ends with a hint line, plus a usage line while Shift is held. All values are read from the
 * item's custom data tag.
 */
package net.mcreator.createmobbed.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(value = {Dist.CLIENT})
public class RenderMobShardDescriptionsProcedure {
   @OnlyIn(Dist.CLIENT)
   @SubscribeEvent
   public static void onItemTooltip(ItemTooltipEvent event) {
      execute(event, event.getItemStack(), event.getToolTip());
   }

   public static void execute(ItemStack itemstack, List<Component> tooltip) {
      execute(null, itemstack, tooltip);
   }

   private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
      if (tooltip != null) {
         String displayName = "";
         String registryName = "";
         String percentBar = "";
         double percent = 0.0;
         // Only items in the mob_shards item tag get extra lines, and unbound shards skip the name
         // and bar.
         if (itemstack.is(ItemTags.create(ResourceLocation.parse("create_mobbed:mob_shards")))) {
            if (!itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("filled_mob").equals("")) {
               // Percent is rounded down to a whole number, so a charge of 3 with max_charge 8
               // gives 37.5 and then 37.
               percent = Math.floor(
                  itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("charge")
                     / itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("max_charge")
                     * 100.0
               );
               registryName = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("filled_mob");
               // byString returns an empty Optional for an id that is not registered, which shows
               // as "Unknown Entity".
               EntityType<?> entityType = EntityType.byString(registryName).orElse(null);
               displayName = entityType != null ? entityType.getDescription().getString() : "Unknown Entity";
                // §f is white and §7 is grey. This all-grey bar stays in place when percent is
                // above 100 or matches none of the bands below.
                percentBar = "§f§7||||||||||";
                  // Each 10% band lights one more white segment. Percent 0 to 10 lights one, and
                  // 37 falls in the 40 band, giving four white and six grey.
                  if (percent <= 10) {
                     percentBar = "§f|§7|||||||||";
                  } else if (percent <= 20) {
                     percentBar = "§f||§7||||||||";
                  } else if (percent <= 30) {
                     percentBar = "§f|||§7|||||||";
                  } else if (percent <= 40) {
                     percentBar = "§f||||§7||||||";
                  } else if (percent <= 50) {
                     percentBar = "§f|||||§7|||||";
                  } else if (percent <= 60) {
                     percentBar = "§f||||||§7||||";
                  } else if (percent <= 70) {
                     percentBar = "§f|||||||§7|||";
                  } else if (percent <= 80) {
                     percentBar = "§f||||||||§7||";
                  } else if (percent <= 90) {
                     percentBar = "§f|||||||||§7|";
                  } else if (percent <= 100) {
                     percentBar = "§f||||||||||";
                  }

                  tooltip.add(Component.literal(displayName));
               if (!Screen.hasShiftDown()) {
                  // Removing ".0" turns "37.0" into "37", so whole numbers print without a
                  // decimal.
                  tooltip.add(Component.literal("§7[§e" + ("" + percent).replace(".0", "") + "%§7]   " + percentBar));
               } else if (Screen.hasShiftDown()) {
                  // With Shift held, the raw values show instead, such as "3/8" for the example
                  // above.
                  tooltip.add(
                     Component.literal(
                        "§7[§e"
                           + ("" + itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("charge")).replace(".0", "")
                           + "/"
                           + ("" + itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("max_charge")).replace(".0", "")
                           + "§7]   "
                           + percentBar
                     )
                  );
               }
            }

            // These lines are added for every shard in the tag after any charge line. The usage
            // instruction only appears while Shift is held.
            if (Screen.hasShiftDown()) {
               tooltip.add(Component.literal("§8Hold [§fShift§8] for Summary"));
               tooltip.add(Component.literal("§3To Charge, §bkill Mobs §3with this item in your §bOff-hand"));
            } else if (!Screen.hasShiftDown()) {
               tooltip.add(Component.literal("§8Hold [§7Shift§8] for Summary"));
            }
         }
      }
   }
}
