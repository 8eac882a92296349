// Stand-in for Minecraft 1.21.1's ItemRenderer, the target of ItemRendererMixin: the stand-in draws nothing.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {}
