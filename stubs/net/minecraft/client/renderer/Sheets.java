// Stand-in for Minecraft 1.21.1's Sheets.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public class Sheets {
    /**
     * Built with an empty state, unlike the game's atlas-textured type.
     */
    private static final RenderType ITEM_ENTITY_TRANSLUCENT_CULL = RenderType.create("item_entity_translucent_cull",
            DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS, 1536, true, true,
            RenderType.CompositeState.builder().createCompositeState(true));

    public static RenderType translucentItemSheet() { return ITEM_ENTITY_TRANSLUCENT_CULL; }
}
