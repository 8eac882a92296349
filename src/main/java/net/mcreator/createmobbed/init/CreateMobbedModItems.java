/*
 * Collects the mod's items in a deferred register under the mod id; they exist only once that
 * register is attached to the mod bus, as the mod constructor does.
 */
package net.mcreator.createmobbed.init;

import net.mcreator.createmobbed.CreateMobbedMod;
import net.mcreator.createmobbed.item.MobShardItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items.
 */
public class CreateMobbedModItems {
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(CreateMobbedMod.MODID);
    public static final DeferredItem<Item> MOB_SHARD = REGISTRY.register("mob_shard", MobShardItem::new);
    /**
     * Both entries use the same MobShardItem constructor, so only their registry names tell them
     * apart here.
     */
    public static final DeferredItem<Item> CREATIVE_MOB_SHARD = REGISTRY.register("creative_mob_shard", MobShardItem::new);
}
