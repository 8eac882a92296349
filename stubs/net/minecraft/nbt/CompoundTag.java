// Stand-in for Minecraft 1.21.1's CompoundTag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
    private final Map<String, Object> tags;

    public CompoundTag() { this(new TreeMap<>()); }

    private CompoundTag(Map<String, Object> tags) { this.tags = tags; }

    public boolean contains(String key) { return tags.containsKey(key); }

    public String getString(String key) { return tags.get(key) instanceof String value ? value : ""; }

    public double getDouble(String key) { return tags.get(key) instanceof Double value ? value : 0.0; }

    public void putString(String key, String value) { tags.put(key, value); }

    public void putDouble(String key, double value) { tags.put(key, value); }

    public CompoundTag copy() { return new CompoundTag(new TreeMap<>(tags)); }

    /**
     * Prints {key=value} entries, unlike the game's SNBT text.
     */
    @Override
    public String toString() { return tags.toString(); }
}
