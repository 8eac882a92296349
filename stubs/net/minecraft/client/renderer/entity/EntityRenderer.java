// Stand-in for Minecraft 1.21.1's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity> {
    /** The vanilla place of a mob's main texture: {@code <ns>:textures/entity/<path>.png}. */
    public ResourceLocation getTextureLocation(T entity) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/entity/" + id.getPath() + ".png");
    }
}
