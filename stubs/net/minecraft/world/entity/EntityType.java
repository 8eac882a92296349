// Stand-in for Minecraft 1.21.1's EntityType, with a few vanilla types.
package net.minecraft.world.entity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Only these six types exist in this registry, so byString gives empty for any other vanilla
     * id.
     */
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", LivingEntity::new, "Zombie");
    public static final EntityType<LivingEntity> PIG = register("pig", LivingEntity::new, "Pig");
    public static final EntityType<LivingEntity> SKELETON = register("skeleton", LivingEntity::new, "Skeleton");
    public static final EntityType<LivingEntity> VILLAGER = register("villager", LivingEntity::new, "Villager");
    public static final EntityType<LivingEntity> ENDER_DRAGON = register("ender_dragon", LivingEntity::new, "Ender Dragon");
    public static final EntityType<Player> PLAYER = register("player", null, "Player");

    @Nullable
    private final EntityFactory<T> factory;
    private final Component description;

    private EntityType(@Nullable EntityFactory<T> factory, Component description) {
        this.factory = factory;
        this.description = description;
    }

    private static <T extends Entity> EntityType<T> register(String name, @Nullable EntityFactory<T> factory, String displayName) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name),
                new EntityType<>(factory, Component.literal(displayName)));
    }

    public static Optional<EntityType<?>> byString(String key) {
        return Optional.ofNullable(ResourceLocation.tryParse(key))
                .filter(BuiltInRegistries.ENTITY_TYPE::containsKey).map(BuiltInRegistries.ENTITY_TYPE::get);
    }

    /** A new entity of this type; null for a type that can't be summoned, such as the player. */
    @Nullable
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    /**
     * A literal name here, unlike the game's translatable entity description.
     */
    public Component getDescription() { return description; }

    public boolean is(TagKey<EntityType<?>> tag) { return tag.contains(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
