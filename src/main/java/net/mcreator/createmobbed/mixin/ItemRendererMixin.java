/*
 * Tints the glint of mob-shard stacks. At the start of ItemRenderer.render the stack's colour is
 * looked up and kept in a static field. The static foil-buffer methods that render calls then read
 * it and swap in a coloured glint render type, and at the end of render the field is reset. The
 * field is static because the foil-buffer methods are static and receive no stack, so the colour
 * can only reach them through this shared state, set before they run.
 */
package net.mcreator.createmobbed.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import net.mcreator.createmobbed.MobGlintRenderTypes;
import net.mcreator.createmobbed.MobShardColorHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Draws a glowing mob shard with the glint tinted in its mob's colour
 * instead of the purple one.
 */
@Mixin(ItemRenderer.class)
public abstract class ItemRendererMixin {

    /** Glint colour of the stack being rendered, or {@link MobShardColorHelper#NO_OVERRIDE}. */
    @Unique
    private static int createMobbed$glintColor = MobShardColorHelper.NO_OVERRIDE;

    /**
     * Every render call overwrites the field, so a plain stack drawn after a shard gets
     * NO_OVERRIDE rather than the shard's colour.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void createMobbed$keepGlintColor(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand,
                                             PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight,
                                             int combinedOverlay, BakedModel model, CallbackInfo ci) {
        createMobbed$glintColor = MobShardColorHelper.hasMobShardTag(stack)
                ? MobShardColorHelper.getGlintColorForStack(stack) : MobShardColorHelper.NO_OVERRIDE;
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void createMobbed$clearGlintColor(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand,
                                              PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight,
                                              int combinedOverlay, BakedModel model, CallbackInfo ci) {
        // Reset on return so that foil buffers requested outside an item render keep the vanilla
        // glint.
        createMobbed$glintColor = MobShardColorHelper.NO_OVERRIDE;
    }

    @Inject(method = "getFoilBuffer", at = @At("HEAD"), cancellable = true)
    private static void createMobbed$tintFoilBuffer(MultiBufferSource bufferSource, RenderType renderType, boolean isItem,
                                                    boolean glint, CallbackInfoReturnable<VertexConsumer> cir) {
        // Without a held colour this returns without setting a value, and vanilla's method builds
        // the purple glint as usual.
        if (glint && createMobbed$glintColor != MobShardColorHelper.NO_OVERRIDE) {
            // Picks the same glint layer vanilla would: the translucent glint for the translucent
            // item sheet when Fabulous shader transparency is on, the item glint for items, and
            // the entity glint otherwise.
            RenderType tinted = Minecraft.useShaderTransparency() && renderType == Sheets.translucentItemSheet()
                    ? MobGlintRenderTypes.getGlintTranslucent(createMobbed$glintColor)
                    : isItem ? MobGlintRenderTypes.getGlint(createMobbed$glintColor)
                    : MobGlintRenderTypes.getEntityGlint(createMobbed$glintColor);
            // The glint consumer comes first and the base consumer second, so each vertex written
            // goes to both buffers.
            cir.setReturnValue(VertexMultiConsumer.create(bufferSource.getBuffer(tinted), bufferSource.getBuffer(renderType)));
        }
    }

    @Inject(method = "getFoilBufferDirect", at = @At("HEAD"), cancellable = true)
    private static void createMobbed$tintFoilBufferDirect(MultiBufferSource bufferSource, RenderType renderType, boolean isItem,
                                                          boolean glint, CallbackInfoReturnable<VertexConsumer> cir) {
        if (glint && createMobbed$glintColor != MobShardColorHelper.NO_OVERRIDE) {
            // The direct variant has no translucent case and uses the direct entity glint for
            // non-items.
            RenderType tinted = isItem ? MobGlintRenderTypes.getGlint(createMobbed$glintColor)
                    : MobGlintRenderTypes.getEntityGlintDirect(createMobbed$glintColor);
            cir.setReturnValue(VertexMultiConsumer.create(bufferSource.getBuffer(tinted), bufferSource.getBuffer(renderType)));
        }
    }
}
