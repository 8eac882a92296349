// Stand-in for FML 4's FMLModContainer, the loader of a @Mod class.
package net.neoforged.fml.javafmlmod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Loads a mod on the client, as the game does. */
public class FMLModContainer extends ModContainer {
    private final IEventBus eventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

    /**
     * Registers each {@code @EventBusSubscriber} class for the client under the mod class's package
     * on its bus, then constructs the mod.
     */
    public FMLModContainer(Class<?> modClass) {
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? eventBus : NeoForge.EVENT_BUS).register(type);
                    }
                }
            }
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(eventBus, this);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load mod " + modClass.getName(), e);
        }
    }

    @Override
    public IEventBus getEventBus() { return eventBus; }
}
