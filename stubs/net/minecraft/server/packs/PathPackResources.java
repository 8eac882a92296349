// Stand-in for Minecraft 1.21.1's PathPackResources.
package net.minecraft.server.packs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private static List<PackResources> classPathPacks;
    private final Path root;

    public PathPackResources(Path root) { this.root = root; }

    /** The game's pack repository here: one pack for each directory on the class path. */
    public static synchronized List<PackResources> onClassPath() {
        if (classPathPacks == null) {
            List<PackResources> packs = new ArrayList<>();
            try {
                for (URL url : Collections.list(PathPackResources.class.getClassLoader().getResources(""))) {
                    if (url.getProtocol().equals("file")) packs.add(new PathPackResources(Path.of(url.toURI())));
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            classPathPacks = packs;
        }
        return classPathPacks;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        Path file = root.resolve(type.getDirectory()).resolve(location.getNamespace()).resolve(location.getPath());
        return Files.isRegularFile(file) ? IoSupplier.create(file) : null;
    }

    @Override
    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path base = root.resolve(type.getDirectory()).resolve(namespace).resolve(path);
        if (!Files.isDirectory(base)) return;
        try (Stream<Path> files = Files.walk(base)) {
            files.filter(Files::isRegularFile).sorted().forEach(file -> output.accept(
                    ResourceLocation.fromNamespaceAndPath(namespace, path + "/" + base.relativize(file).toString().replace('\\', '/')),
                    IoSupplier.create(file)));
        } catch (IOException e) {
            // Any I/O failure while walking is thrown here, where the game's pack logs the error
            // and lists nothing more.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        File[] namespaces = root.resolve(type.getDirectory()).toFile().listFiles(File::isDirectory);
        // Returns every directory name, where the game's pack skips, with a warning, names that
        // are not valid namespaces.
        return namespaces == null ? Set.of() : Arrays.stream(namespaces).map(File::getName).collect(Collectors.toSet());
    }
}
