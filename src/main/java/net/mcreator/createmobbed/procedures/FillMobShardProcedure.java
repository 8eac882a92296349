/*
 * Fills and charges "mob shard" items when a player kills a mob while holding one in the off-hand.
 * On each living death, the killer, victim and off-hand item are checked. A blank shard is bound
 * to the victim's entity type and gets its first point of charge. The charge limit and whether
 * capture is allowed come from the config default, overridden by any matching JSON file under a
 * "mob_shards" folder in the loaded data packs. A shard already bound to that type gains one
 * charge per kill until it reaches its limit. All state lives in the item's custom data tag under
 * "filled_mob", "charge" and "max_charge".
 */
package net.mcreator.createmobbed.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.mcreator.createmobbed.configuration.CreateMobbedConfigConfiguration;
import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class FillMobShardProcedure {
   /**
    * The killer is taken from the damage source and is null for deaths with no attacking entity,
    * which execute then ignores.
    */
   @SubscribeEvent
   public static void onEntityDeath(LivingDeathEvent event) {
      if (event.getEntity() != null) {
         execute(event, event.getEntity().level(), event.getEntity(), event.getSource().getEntity());
      }
   }

   /**
    * Entry point for callers without an event; it runs the same logic.
    */
   public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
      execute(null, world, entity, sourceentity);
   }

   private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
      if (entity != null && sourceentity != null) {
         // These defaults mean a shard is only written once the config value or a matching
         // data-pack entry has set isEnabled.
         double max_charge = 0.0;
         boolean isEnabled = false;
         // Only player kills of non-player, non-boss mobs count, and only when the off-hand item
         // carries the mob_shards item tag.
         if (sourceentity instanceof Player
            && !(entity instanceof Player)
            && !entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:bosses")))
            && ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).is(ItemTags.create(ResourceLocation.parse("create_mobbed:mob_shards"))))) {
            // A missing tag reads back as an empty string, so an empty "filled_mob" marks an
            // unbound shard.
            if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
               .copyTag()
               .getString("filled_mob")
               .equals("")) {
               max_charge = CreateMobbedConfigConfiguration.BASE_MOB_CHARGE_AMOUNT.get();
               isEnabled = true;
               // Data packs are only scanned on the server; elsewhere the config default limit is
               // used with capture enabled.
               if (world instanceof ServerLevel) {
                  List<JsonObject> jsons = new ArrayList<>();

                  // Collects every "mob_shards" JSON file found in the loaded data packs
                  class Output implements PackResources.ResourceOutput {
                     private List<JsonObject> jsonObjects;
                     private PackResources packResources;

                     public Output(List<JsonObject> jsonObjects) {
                        this.jsonObjects = jsonObjects;
                     }

                     public void setPackResources(PackResources packResources) {
                        this.packResources = packResources;
                     }

                     public void accept(ResourceLocation resourceLocation, IoSupplier<InputStream> ioSupplier) {
                        // The try-with-resources block closes each stream, and any read or parse
                        // error drops just that file.
                        try (InputStream stream = ioSupplier.get()) {
                           JsonObject jsonObject = new Gson()
                              .fromJson(
                                 new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n")),
                                 JsonObject.class
                              );
                           this.jsonObjects.add(jsonObject);
                        } catch (Exception e) {
                           // unreadable files are skipped
                        }
                     }
                  }

                  Output output = new Output(jsons);
                  ResourceManager rm = ((ServerLevel)world).getServer().getResourceManager();
                  // Every pack and every server-data namespace is listed, so a "mob_shards" entry
                  // from any namespace can apply to any mob.
                  rm.listPacks()
                     .forEach(
                        resource -> {
                           for (String namespace : resource.getNamespaces(PackType.SERVER_DATA)) {
                              output.setPackResources(resource);
                              resource.listResources(PackType.SERVER_DATA, namespace, "mob_shards", output);
                           }
                        }
                     );

                  // Each entry needs "mob", "max_charge" and "enabled" keys. When several entries
                  // name the same mob, the last one in pack order wins.
                  for (JsonObject jsonObj : jsons) {
                     if (jsonObj.get("mob").getAsString().equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString())) {
                        max_charge = jsonObj.get("max_charge").getAsDouble();
                        isEnabled = jsonObj.get("enabled").getAsBoolean();
                     }
                  }
               }

               if (isEnabled) {
                  String tagValue = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
                  CustomData.update(
                     DataComponents.CUSTOM_DATA,
                     sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY,
                     tag -> tag.putString("filled_mob", tagValue)
                  );
                  // The capturing kill counts as the first charge. For example, with max_charge 5,
                  // this kill gives 1 and four more kills of the same type bring it to 5.
                  CustomData.update(DataComponents.CUSTOM_DATA, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY, tag -> tag.putDouble("charge", 1.0));
                  double tagValue2 = max_charge;
                  CustomData.update(
                     DataComponents.CUSTOM_DATA,
                     sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY,
                     tag -> tag.putDouble("max_charge", tagValue2)
                  );
                  // Creative shards are forced to a limit of 1, so they are full as soon as they
                  // capture.
                  if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == CreateMobbedModItems.CREATIVE_MOB_SHARD.get()) {
                     CustomData.update(
                        DataComponents.CUSTOM_DATA, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY, tag -> tag.putDouble("max_charge", 1.0)
                     );
                  }
               } else if (!isEnabled && sourceentity instanceof Player _player && !_player.level().isClientSide()) {
                  _player.displayClientMessage(Component.literal("Mob is Not Capturable"), true);
               }
            } else if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                  .copyTag()
                  .getString("filled_mob")
                  .equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString())
               && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                     .copyTag()
                     .getDouble("charge")
                  < (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                     .copyTag()
                     .getDouble("max_charge")) {
               // The stored charge goes up by exactly one. For example, 4 of 5 becomes 5, after
               // which the check above stops any further increase.
               double tagValue = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                     .copyTag()
                     .getDouble("charge")
                  + 1.0;
               CustomData.update(
                  DataComponents.CUSTOM_DATA,
                  sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY,
                  tag -> tag.putDouble("charge", tagValue)
               );
            }
         }
      }
   }
}
