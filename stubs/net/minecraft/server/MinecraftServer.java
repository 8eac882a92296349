// Stand-in for Minecraft 1.21.1's MinecraftServer.
package net.minecraft.server;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    /**
     * Server data comes only from class-path packs, never world data packs.
     */
    private final ResourceManager resourceManager =
            new MultiPackResourceManager(PackType.SERVER_DATA, PathPackResources.onClassPath());

    public ResourceManager getResourceManager() { return resourceManager; }
}
