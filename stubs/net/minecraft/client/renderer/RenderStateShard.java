// Stand-in for Minecraft 1.21.1's RenderStateShard.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    /**
     * These shards are bare objects with no shader or GL state behind them.
     */
    protected static final ShaderStateShard RENDERTYPE_GLINT_SHADER = new ShaderStateShard();
    protected static final ShaderStateShard RENDERTYPE_GLINT_TRANSLUCENT_SHADER = new ShaderStateShard();
    protected static final ShaderStateShard RENDERTYPE_ENTITY_GLINT_SHADER = new ShaderStateShard();
    protected static final ShaderStateShard RENDERTYPE_ENTITY_GLINT_DIRECT_SHADER = new ShaderStateShard();
    protected static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard();
    protected static final CullStateShard NO_CULL = new CullStateShard();
    protected static final DepthTestStateShard EQUAL_DEPTH_TEST = new DepthTestStateShard();
    protected static final TransparencyStateShard GLINT_TRANSPARENCY = new TransparencyStateShard();
    protected static final OutputStateShard ITEM_ENTITY_TARGET = new OutputStateShard();
    protected static final TexturingStateShard GLINT_TEXTURING = new TexturingStateShard();
    protected static final TexturingStateShard ENTITY_GLINT_TEXTURING = new TexturingStateShard();

    /**
     * The name and both runnables are dropped, so no GL state is ever set up or cleared, unlike
     * the game, which runs them around each draw.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {}

    public static class ShaderStateShard {}

    public static class EmptyTextureStateShard {}

    public static class TextureStateShard extends EmptyTextureStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {}
    }

    public static class WriteMaskStateShard {}

    public static class CullStateShard {}

    public static class DepthTestStateShard {}

    public static class TransparencyStateShard {}

    public static class OutputStateShard {}

    public static class TexturingStateShard {}
}
