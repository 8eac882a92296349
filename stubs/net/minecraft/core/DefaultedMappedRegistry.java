// Stand-in for Minecraft 1.21.1's DefaultedMappedRegistry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> implements DefaultedRegistry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    void register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        byValue.put(value, id);
    }

    @Override
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    /**
     * A missing id gives null here, unlike the game's defaulted registry, which returns its
     * default entry.
     */
    @Override
    public T get(ResourceLocation id) { return byId.get(id); }

    @Override
    public ResourceLocation getKey(T value) { return byValue.get(value); }
}
