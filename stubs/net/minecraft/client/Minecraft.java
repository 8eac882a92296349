// Stand-in for Minecraft 1.21.1's Minecraft (the client).
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    private final TextureManager textureManager = new TextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    /**
     * Client resources come only from class-path packs and are never reloaded, unlike the game's,
     * which follows chosen resource packs.
     */
    private final ResourceManager resourceManager =
            new MultiPackResourceManager(PackType.CLIENT_RESOURCES, PathPackResources.onClassPath());

    public static Minecraft getInstance() { return INSTANCE; }

    /** Whether "Fabulous" graphics are on; the stand-in draws nothing, as on "Fast". */
    public static boolean useShaderTransparency() { return false; }

    public TextureManager getTextureManager() { return textureManager; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public ResourceManager getResourceManager() { return resourceManager; }
}
