package net.mcreator.createmobbed;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.RegisterRenderBuffersEvent;

/**
 * Tinted {@link RenderType}s for mob-shard item and entity
 * enchantment glint rendering, cached per colour.
 *
 * <h2>How tinting works</h2>
 *
 * <p>The vanilla glint texture is loaded on first use of a colour, normalised
 * to the requested tint colour, and written as a new dynamic texture. The
 * per-pixel brightness of the original is <em>preserved</em> — only the hue
 * and saturation are replaced with the tint.</p>
 */
@OnlyIn(Dist.CLIENT)
public final class MobGlintRenderTypes extends RenderType {

    private MobGlintRenderTypes() {
        // Satisfies Java requirement to call a RenderType super-constructor.
        // This private constructor is never actually invoked at runtime.
        super("mob_glint_dummy", DefaultVertexFormat.POSITION_TEX,
                VertexFormat.Mode.QUADS, 256, false, false, () -> {}, () -> {});
        // Thrown right after super() so no instance can ever exist. The class extends RenderType
        // only so the protected shard constants used in the factories below can be named
        // unqualified.
        throw new AssertionError();
    }

    // ── Vanilla source textures we tint ───────────────────────────────────────
    static final ResourceLocation VANILLA_GLINT_ITEM =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/misc/enchanted_glint_item.png");
    static final ResourceLocation VANILLA_GLINT_ENTITY =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/misc/enchanted_glint_entity.png");

    /**
     * Gain applied after luminance normalisation, then clamped to 255. With mask (255,128,0),
     * normalised lum 0.25 gives (127,64,0), lum 0.5 gives (255,128,0) and lum 1.0 gives
     * (255,255,0). Pixels brighter than half the peak therefore drift toward the clamp and lose
     * hue.
     */
    private static final float BOOST = 2.0f;

    // ── Caches ────────────────────────────────────────────────────────────────
    private static final Map<Integer, RenderType> GLINT_CACHE = new HashMap<>();
    /**
     * All four caches key on the full ARGB value, alpha included, while textures key on RGB only.
     * Two colours that differ only in alpha get separate RenderTypes with the same name and one
     * shared texture.
     */
    private static final Map<Integer, RenderType> GLINT_TRANSLUCENT_CACHE = new HashMap<>();
    private static final Map<Integer, RenderType> ENTITY_GLINT_CACHE = new HashMap<>();
    private static final Map<Integer, RenderType> ENTITY_GLINT_DIRECT_CACHE = new HashMap<>();

    /**
     * Textures already written to the {@link net.minecraft.client.renderer.texture.TextureManager}
     * this session.
     */
    private static final Set<ResourceLocation> REGISTERED_TEXTURES = new HashSet<>();

    /**
     * Every {@link RenderType} that has been built so far.
     * Used in two ways:
     * <ol>
     *   <li>When a {@link RegisterRenderBuffersEvent} fires (via
     *       {@link #registerBuffersCallback}), the existing list is replayed to
     *       register {@link com.mojang.blaze3d.vertex.ByteBufferBuilder}s.</li>
     *   <li>After the event fires, each new {@link RenderType} is registered
     *       immediately via {@link #track(RenderType)}.</li>
     * </ol>
     */
    private static final List<RenderType> ALL_BUILT = new ArrayList<>();

    /** The event that was fired, saved so later {@link #track} calls can register immediately. */
    private static RegisterRenderBuffersEvent buffersEvent = null;

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Called from {@link net.mcreator.createmobbed.MobShardClientEvents} on the MOD bus.
     * Replays any {@link RenderType}s built before this event fired, then saves the
     * event so later {@link #track} calls can register immediately.
     */
    public static void registerBuffersCallback(RegisterRenderBuffersEvent event) {
        // Kept for the rest of the session. track() checks it for non-null to decide whether a new
        // RenderType is registered at once.
        buffersEvent = event;
        for (RenderType rt : ALL_BUILT) {
            // Each RenderType gets its own builder sized from bufferSize(), which is 256 for every
            // type built here.
            event.registerRenderBuffer(rt, new com.mojang.blaze3d.vertex.ByteBufferBuilder(rt.bufferSize()));
        }
    }

    /**
     * Returns a tinted item-glint {@link RenderType} for the given ARGB colour.
     */
    public static RenderType getGlint(int argb) {
        // Built at most once per distinct ARGB value. The builder touches ALL_BUILT and the
        // texture set but never this map, so computeIfAbsent is not re-entered. If building
        // throws, nothing is cached.
        return GLINT_CACHE.computeIfAbsent(argb, MobGlintRenderTypes::buildGlint);
    }

    /** Tinted translucent item-glint. */
    public static RenderType getGlintTranslucent(int argb) {
        // Uses the same "item" tinted texture as getGlint for the same RGB.
        return GLINT_TRANSLUCENT_CACHE.computeIfAbsent(argb, MobGlintRenderTypes::buildGlintTranslucent);
    }

    /** Tinted entity-glint. */
    public static RenderType getEntityGlint(int argb) {
        // getEntityGlint and getEntityGlintDirect share the "entity" tinted texture.
        return ENTITY_GLINT_CACHE.computeIfAbsent(argb, MobGlintRenderTypes::buildEntityGlint);
    }

    /** Tinted entity-glint direct. */
    public static RenderType getEntityGlintDirect(int argb) {
        return ENTITY_GLINT_DIRECT_CACHE.computeIfAbsent(argb, MobGlintRenderTypes::buildEntityGlintDirect);
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    /**
     * Stores a newly-built {@link RenderType} in {@link #ALL_BUILT} and, if the
     * {@link RegisterRenderBuffersEvent} has already fired, registers its
     * {@link com.mojang.blaze3d.vertex.ByteBufferBuilder} immediately.
     */
    private static RenderType track(RenderType rt) {
        // Entries are never removed, so the list grows by one for each new colour of each glint
        // kind.
        ALL_BUILT.add(rt);
        if (buffersEvent != null) {
            buffersEvent.registerRenderBuffer(rt, new com.mojang.blaze3d.vertex.ByteBufferBuilder(rt.bufferSize()));
        }
        return rt;
    }

    /**
     * Generates (on first call) a tinted version of {@code vanillaSource}
     * and writes it to the texture manager. The result is cached by its
     * {@link ResourceLocation} so it is only built once per colour.
     *
     * <p>Returns the new texture's {@link ResourceLocation} so it can be used
     * in a {@link RenderStateShard.TextureStateShard} for a {@link RenderType}.</p>
     */
    private static ResourceLocation getTintedTexture(int argb, ResourceLocation vanillaSource,
                                                     String suffix) {
        // Hex key without alpha — one texture per RGB tint
        String hex = String.format("%06x", argb & 0xFFFFFF);
        // Lowercase hex keeps the path valid for a ResourceLocation, e.g. 0xFF3A7FC2 gives
        // create_mobbed:textures/glint/mob_shard_item_3a7fc2. The texture is registered in memory
        // and never read from a pack, so it needs no .png suffix.
        ResourceLocation rl = ResourceLocation.fromNamespaceAndPath(
                "create_mobbed", "textures/glint/mob_shard_" + suffix + "_" + hex);
        // Alpha is not part of the key, so every colour with the same RGB reuses this texture.
        if (REGISTERED_TEXTURES.contains(rl)) return rl;

        Minecraft mc = Minecraft.getInstance();
        // Try-with-resources closes only the stream; the decoded images are closed or handed off
        // explicitly below.
        try (InputStream stream = mc.getResourceManager().open(vanillaSource)) {
            NativeImage src = NativeImage.read(stream);

            // Mask normalised to max-channel = 255. Hue-only, no brightness.
            int mr = (argb >> 16) & 0xFF;
            int mg = (argb >> 8)  & 0xFF;
            int mb = (argb)       & 0xFF;
            int maxChan = Math.max(mr, Math.max(mg, mb));
            // A black tint has no hue to scale, so it becomes a white mask, which also avoids
            // dividing by zero. Otherwise the largest channel is scaled to 255, e.g. (100,50,0)
            // becomes (255,127,0).
            if (maxChan == 0) { mr = mg = mb = 255; }
            else { mr = mr * 255 / maxChan; mg = mg * 255 / maxChan; mb = mb * 255 / maxChan; }

            // Find the max luminance across non-transparent pixels so we can
            // normalise to [0..1].
            float maxLum = 0f;
            for (int y = 0; y < src.getHeight(); y++) {
                for (int x = 0; x < src.getWidth(); x++) {
                    int px = src.getPixelRGBA(x, y);
                    // Transparent pixels are left out so they cannot set the peak used for
                    // normalisation.
                    if (((px >> 24) & 0xFF) == 0) continue;
                    // getPixelRGBA returns ABGR, so red sits in the low byte.
                    float r = (px & 0xFF)         / 255f;
                    float g = ((px >> 8) & 0xFF)  / 255f;
                    float b = ((px >> 16) & 0xFF) / 255f;
                    float lum = 0.299f * r + 0.587f * g + 0.114f * b;
                    if (lum > maxLum) maxLum = lum;
                }
            }
            // An all-transparent or all-black source gives a peak of zero; 1 avoids the division
            // and leaves every lum at 0.
            if (maxLum == 0f) maxLum = 1f;

            NativeImage tinted = new NativeImage(src.format(), src.getWidth(), src.getHeight(), false);

            for (int y = 0; y < src.getHeight(); y++) {
                for (int x = 0; x < src.getWidth(); x++) {
                    int px = src.getPixelRGBA(x, y);
                    int a = (px >> 24) & 0xFF;
                    // Fully transparent pixels stay fully transparent. Every other pixel is
                    // written with alpha 255 below, whatever its source alpha.
                    if (a == 0) { tinted.setPixelRGBA(x, y, 0); continue; }

                    // Normalised luminance 0..1 (from source)
                    float r = (px & 0xFF)         / 255f;
                    float g = ((px >> 8) & 0xFF)  / 255f;
                    float b = ((px >> 16) & 0xFF) / 255f;
                    // The brightest opaque pixel comes out at exactly 1.
                    float lum = (0.299f * r + 0.587f * g + 0.114f * b) / maxLum; // 0..1

                    // Multiply tint by normalised luminance × BOOST
                    int nr = Math.min(255, (int)(mr * lum * BOOST));
                    int ng = Math.min(255, (int)(mg * lum * BOOST));
                    int nb = Math.min(255, (int)(mb * lum * BOOST));

                    // ABGR layout: A[31:24] B[23:16] G[15:8] R[7:0]
                    tinted.setPixelRGBA(x, y, 0xFF000000 | (nb << 16) | (ng << 8) | nr);
                }
            }

            // Only src is closed here; tinted is owned by the DynamicTexture once it is
            // registered.
            src.close();
            mc.getTextureManager().register(rl, new DynamicTexture(tinted));
            // Recorded only after registration succeeds, so a colour that failed is attempted
            // again by the next call for it.
            REGISTERED_TEXTURES.add(rl);
            return rl;
        } catch (Exception e) {
            // Fallback: return vanilla — colour won't be tinted but nothing crashes.
            return vanillaSource;
        }
    }

    // ── RenderType factories ──────────────────────────────────────────────────

    /**
     * Item glint state shards, sampling from a tinted texture instead of the
     * vanilla glint texture.
     */
    private static RenderType buildGlint(int color) {
        // If tinting fails, tex is the vanilla texture, and the RenderType built with it stays
        // cached for this colour for the session.
        ResourceLocation tex = getTintedTexture(color, VANILLA_GLINT_ITEM, "item");
        // The name carries RGB only, matching the texture key.
        return track(RenderType.create(
                "mob_glint_" + String.format("%06x", color & 0xFFFFFF),
                DefaultVertexFormat.POSITION_TEX,
                VertexFormat.Mode.QUADS,
                256, false, false,
                RenderType.CompositeState.builder()
                        .setShaderState(RENDERTYPE_GLINT_SHADER)
                        .setTextureState(new RenderStateShard.TextureStateShard(tex, true, false))
                        .setWriteMaskState(COLOR_WRITE)
                        .setCullState(NO_CULL)
                        .setDepthTestState(EQUAL_DEPTH_TEST)
                        .setTransparencyState(GLINT_TRANSPARENCY)
                        .setOutputState(ITEM_ENTITY_TARGET)
                        .setTexturingState(GLINT_TEXTURING)
                        .createCompositeState(false)));
    }

    /** Tinted translucent item-glint. */
    private static RenderType buildGlintTranslucent(int color) {
        ResourceLocation tex = getTintedTexture(color, VANILLA_GLINT_ITEM, "item");
        return track(RenderType.create(
                "mob_glint_translucent_" + String.format("%06x", color & 0xFFFFFF),
                DefaultVertexFormat.POSITION_TEX,
                VertexFormat.Mode.QUADS,
                256, false, false,
                RenderType.CompositeState.builder()
                        .setShaderState(RENDERTYPE_GLINT_TRANSLUCENT_SHADER)
                        .setTextureState(new RenderStateShard.TextureStateShard(tex, true, false))
                        .setWriteMaskState(COLOR_WRITE)
                        .setCullState(NO_CULL)
                        .setDepthTestState(EQUAL_DEPTH_TEST)
                        .setTransparencyState(GLINT_TRANSPARENCY)
                        .setOutputState(ITEM_ENTITY_TARGET)
                        .setTexturingState(GLINT_TEXTURING)
                        .createCompositeState(false)));
    }

    /** Tinted entity-glint. */
    private static RenderType buildEntityGlint(int color) {
        // Differs from the item glint only in the entity texture and ENTITY_GLINT_TEXTURING.
        ResourceLocation tex = getTintedTexture(color, VANILLA_GLINT_ENTITY, "entity");
        return track(RenderType.create(
                "mob_entity_glint_" + String.format("%06x", color & 0xFFFFFF),
                DefaultVertexFormat.POSITION_TEX,
                VertexFormat.Mode.QUADS,
                256, false, false,
                RenderType.CompositeState.builder()
                        .setShaderState(RENDERTYPE_ENTITY_GLINT_SHADER)
                        .setTextureState(new RenderStateShard.TextureStateShard(tex, true, false))
                        .setWriteMaskState(COLOR_WRITE)
                        .setCullState(NO_CULL)
                        .setDepthTestState(EQUAL_DEPTH_TEST)
                        .setTransparencyState(GLINT_TRANSPARENCY)
                        .setOutputState(ITEM_ENTITY_TARGET)
                        .setTexturingState(ENTITY_GLINT_TEXTURING)
                        .createCompositeState(false)));
    }

    /** Tinted entity-glint-direct. */
    private static RenderType buildEntityGlintDirect(int color) {
        ResourceLocation tex = getTintedTexture(color, VANILLA_GLINT_ENTITY, "entity");
        return track(RenderType.create(
                "mob_entity_glint_direct_" + String.format("%06x", color & 0xFFFFFF),
                DefaultVertexFormat.POSITION_TEX,
                VertexFormat.Mode.QUADS,
                256, false, false,
                RenderType.CompositeState.builder()
                        .setShaderState(RENDERTYPE_ENTITY_GLINT_DIRECT_SHADER)
                        .setTextureState(new RenderStateShard.TextureStateShard(tex, true, false))
                        .setWriteMaskState(COLOR_WRITE)
                        .setCullState(NO_CULL)
                        .setDepthTestState(EQUAL_DEPTH_TEST)
                        .setTransparencyState(GLINT_TRANSPARENCY)
                        // No output state set here, unlike the other glint types
                        .setTexturingState(ENTITY_GLINT_TEXTURING)
                        .createCompositeState(false)));
    }
}
