// Stand-in for Minecraft 1.21.1's RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public abstract class RenderType extends RenderStateShard {
    private final int bufferSize;

    /**
     * Format, mode and the crumbling and sorting flags are discarded here; only bufferSize is
     * kept.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.bufferSize = bufferSize;
    }

    /**
     * The state argument is ignored, so every type made here draws identically, unlike the game,
     * whose composite state holds its shards.
     */
    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                             boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload);
    }

    public int bufferSize() { return bufferSize; }

    public static final class CompositeRenderType extends RenderType {
        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                            boolean affectsCrumbling, boolean sortOnUpload) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
        }
    }

    public static final class CompositeState {
        public static CompositeStateBuilder builder() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            /**
             * Each builder setter ignores its argument and returns the builder unchanged.
             */
            public CompositeStateBuilder setShaderState(ShaderStateShard state) { return this; }

            public CompositeStateBuilder setTextureState(EmptyTextureStateShard state) { return this; }

            public CompositeStateBuilder setWriteMaskState(WriteMaskStateShard state) { return this; }

            public CompositeStateBuilder setCullState(CullStateShard state) { return this; }

            public CompositeStateBuilder setDepthTestState(DepthTestStateShard state) { return this; }

            public CompositeStateBuilder setTransparencyState(TransparencyStateShard state) { return this; }

            public CompositeStateBuilder setOutputState(OutputStateShard state) { return this; }

            public CompositeStateBuilder setTexturingState(TexturingStateShard state) { return this; }

            public CompositeState createCompositeState(boolean outline) { return new CompositeState(); }
        }
    }
}
