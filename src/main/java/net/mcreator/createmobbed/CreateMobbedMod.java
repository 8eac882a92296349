/*
 * Constructed by the mod loader with the mod's event bus and container; it attaches the item
 * register to that bus and registers the common config spec under the file name
 * create_mobbed-config.toml.
 */
package net.mcreator.createmobbed;

import net.mcreator.createmobbed.configuration.CreateMobbedConfigConfiguration;
import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod's entry point: registers its items and its config.
 */
@Mod("create_mobbed")
public class CreateMobbedMod {
    public static final String MODID = "create_mobbed";

    public CreateMobbedMod(IEventBus modEventBus, ModContainer modContainer) {
        CreateMobbedModItems.REGISTRY.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, CreateMobbedConfigConfiguration.SPEC, "create_mobbed-config.toml");
    }
}
