// Stand-in for NeoForge 21.1's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private boolean loaded;

    private ModConfigSpec() {}

    @Override
    public void acceptConfig() { loaded = true; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * push and pop don't nest paths here, and define records no key, so values are not tied to
         * entries in a file.
         */
        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            ConfigValue<T> value = new ConfigValue<>(defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private ModConfigSpec spec;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; }

        /** The value; the stand-in's config file holds the defaults. */
        @Override
        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return defaultValue;
        }
    }
}
