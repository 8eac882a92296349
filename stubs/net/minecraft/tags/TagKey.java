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

    /** Whether {@code data/<ns>/tags/<registry>/<path>.json} in a server pack lists {@code id}. */
    public boolean contains(ResourceLocation id) {
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(location.getNamespace(),
                "tags/" + registry.location().getPath() + "/" + location.getPath() + ".json");
        for (PackResources pack : PathPackResources.onClassPath()) {
            IoSupplier<InputStream> resource = pack.getResource(PackType.SERVER_DATA, file);
            if (resource == null) continue;
            try (Reader reader = new InputStreamReader(resource.get(), StandardCharsets.UTF_8)) {
                for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                    if (value.getAsString().equals(String.valueOf(id))) return true;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return false;
    }
}
