// Stand-in for Minecraft 1.21.1's BuiltInRegistries.
package net.minecraft.core.registries;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new DefaultedMappedRegistry<>();
    public static final DefaultedRegistry<Item> ITEM = new DefaultedMappedRegistry<>();

    static {
        try {
            // The vanilla entity types register themselves, as the game's bootstrap does.
            MethodHandles.lookup().ensureInitialized(EntityType.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
