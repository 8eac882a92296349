// Stand-in for Minecraft 1.21.1's MultiPackResourceManager.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        this.type = type;
        this.packs = packs;
    }

    @Override
    public InputStream open(ResourceLocation location) throws IOException {
        // The first matching pack in list order wins here, whereas the game's manager lets later
        // packs override earlier ones.
        for (PackResources pack : packs) {
            IoSupplier<InputStream> resource = pack.getResource(type, location);
            if (resource != null) return resource.get();
        }
        throw new FileNotFoundException(location.toString());
    }

    @Override
    public Stream<PackResources> listPacks() { return packs.stream(); }
}
