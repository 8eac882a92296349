/*
 * Loads the mod through ExampleGame and checks that both shard items sit in the global item
 * registry under their create_mobbed ids, and that the config's base charge amount reads its
 * default of 100.
 */
package net.mcreator.createmobbed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.mcreator.createmobbed.configuration.CreateMobbedConfigConfiguration;
import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class CreateMobbedModTest {
    @Test
    void loadingRegistersItemsAndConfig() {
        ExampleGame.load();
        // assertSame, not assertEquals: the registry entry must be the very object that
        // MOB_SHARD.get() returns, not merely an equal one.
        assertSame(CreateMobbedModItems.MOB_SHARD.get(),
                BuiltInRegistries.ITEM.get(ResourceLocation.parse("create_mobbed:mob_shard")));
        assertSame(CreateMobbedModItems.CREATIVE_MOB_SHARD.get(),
                BuiltInRegistries.ITEM.get(ResourceLocation.parse("create_mobbed:creative_mob_shard")));
        assertEquals(100.0, CreateMobbedConfigConfiguration.BASE_MOB_CHARGE_AMOUNT.get());
    }
}
