// Stand-in for Minecraft 1.21.1's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.IoSupplier;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    private static final Map<TagKey<?>, Set<String>> VALUES = new ConcurrentHashMap<>();

    /** Whether {@code data/<ns>/tags/<registry>/<path>.json} in the server packs lists {@code id}. */
    public boolean contains(ResourceLocation id) {
        // Values are cached per key forever, with no reload as the game does on /reload.
        return VALUES.computeIfAbsent(this, tag -> readValues()).contains(String.valueOf(id));
    }

    /** The tag's values in all server packs, read once a tag, as the game loads tags once. */
    private Set<String> readValues() {
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(location.getNamespace(),
                "tags/" + registry.location().getPath() + "/" + location.getPath() + ".json");
        Set<String> values = new HashSet<>();
        for (PackResources pack : PathPackResources.onClassPath()) {
            IoSupplier<InputStream> resource = pack.getResource(PackType.SERVER_DATA, file);
            if (resource == null) continue;
            try (Reader reader = new InputStreamReader(resource.get(), StandardCharsets.UTF_8)) {
                // Each entry is read as a plain string, so #tag references are not expanded and
                // the replace flag is ignored, unlike the game's tag loader.
                for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                    values.add(value.getAsString());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return values;
    }
}
