// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    /**
     * Returns a fresh base renderer, not the type's registered one.
     */
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) { return new EntityRenderer<T>(); }
}
