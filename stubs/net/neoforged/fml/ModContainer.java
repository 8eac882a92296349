// Stand-in for FML 4's ModContainer.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public abstract class ModContainer {
    /** Registers a config; the stand-in loads it at once, with its default values. */
    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec, String fileName) { configSpec.acceptConfig(); }

    public abstract IEventBus getEventBus();
}
