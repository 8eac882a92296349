package net.mcreator.createmobbed;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Computes the average texture colour of a mob entity type for use as the
 * enchantment-glint tint on mob-shard items.
 *
 * <h2>Pipeline</h2>
 * <ol>
 *   <li>Resolve the entity type from the stored NBT string.</li>
 *   <li>Create a temporary instance (never added to the world).</li>
 *   <li>Retrieve the entity's main texture via {@link EntityRenderer#getTextureLocation}.</li>
 *   <li>Read the pixels — either from the live
 *       {@link net.minecraft.client.renderer.texture.TextureManager} cache
 *       ({@link net.minecraft.client.renderer.texture.DynamicTexture}) or
 *       directly from the resource pack.</li>
 *   <li>Skip pixels with alpha below 128; average the rest.</li>
 * </ol>
 *
 * <h2>Results</h2>
 * Successful lookups are cached in {@link #COLOR_CACHE}.
 * Permanent failures (corrupt entity, texture not found, etc.) are recorded
 * in {@link #PERMANENT_FAILURES} and return {@link #NO_OVERRIDE}.
 */
@OnlyIn(Dist.CLIENT)
public final class MobShardColorHelper {

    /**
     * Sentinel value returned by {@link #getGlintColorForStack} when no
     * colour is available (no colour override).
     */
    public static final int NO_OVERRIDE = -1;

    private static final TagKey<Item> MOB_SHARD_TAG =
            TagKey.create(Registries.ITEM,
                    ResourceLocation.fromNamespaceAndPath("create_mobbed", "mob_shards"));

    /**
     * Cache: mobType ResourceLocation string → packed ARGB colour.
     */
    private static final Map<String, Integer> COLOR_CACHE = new ConcurrentHashMap<>();

    /**
     * Entity types that cannot be resolved or coloured (e.g. an unknown
     * entity id, or an entity whose texture is inaccessible).
     * Once an entity type lands here it returns {@link #NO_OVERRIDE} for the
     * rest of the session.
     */
    private static final Set<String> PERMANENT_FAILURES = ConcurrentHashMap.newKeySet();

    private MobShardColorHelper() {}

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Returns {@code true} if {@code stack} is an item tagged with {@code mob_shards}.
     */
    public static boolean hasMobShardTag(ItemStack stack) {
        // Empty stacks are rejected first, so an empty stack is never reported as a shard.
        return !stack.isEmpty() && stack.is(MOB_SHARD_TAG);
    }

    /**
     * Returns the packed ARGB colour for the glint used on the given filled
     * mob-shard stack, or {@link #NO_OVERRIDE} if no colour is available.
     *
     * <p>Cached after the first successful computation.</p>
     *
     * @return packed ARGB {@code 0xFFRRGGBB}, or {@link #NO_OVERRIDE}
     */
    public static int getGlintColorForStack(ItemStack stack) {
        if (stack.isEmpty()) return NO_OVERRIDE;

        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return NO_OVERRIDE;

        // Read only; nothing here writes to the tag.
        CompoundTag nbt = customData.getUnsafe();
        if (!nbt.contains("filled_mob")) return NO_OVERRIDE;

        String mobName = nbt.getString("filled_mob");
        // A blank id returns early without being recorded as a failure.
        if (mobName == null || mobName.isBlank()) return NO_OVERRIDE;

        // Permanent-failure fast-path
        if (PERMANENT_FAILURES.contains(mobName)) return NO_OVERRIDE;

        // Cache fast-path
        Integer cached = COLOR_CACHE.get(mobName);
        if (cached != null) return cached;

        // Keys are the raw stored string. "zombie" and "minecraft:zombie" are cached and failed
        // separately, even though tryParse resolves both to the same type.
        int color = computeAverageColor(mobName);
        // An average of exactly (255,255,255) packs to 0xFFFFFFFF, which equals NO_OVERRIDE. It is
        // therefore neither cached nor distinguishable from a failure.
        if (color != NO_OVERRIDE) {
            COLOR_CACHE.put(mobName, color);
        }
        // The computeAverageColor() method adds to PERMANENT_FAILURES on failure.
        return color;
    }

    // ── Internal computation ──────────────────────────────────────────────────

    /**
     * Creates a temporary entity of {@code mobName}, obtains its texture via
     * {@link EntityRenderer#getTextureLocation}, reads the pixels, and returns
     * the average opaque-pixel colour as an ARGB int.
     * Returns {@link #NO_OVERRIDE} on any failure and, unless no level is
     * loaded, records the failure in {@link #PERMANENT_FAILURES}.
     */
    private static int computeAverageColor(String mobName) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return NO_OVERRIDE; // not in a world — skip, don't cache

        // 1. Resolve entity type
        ResourceLocation typeRL = ResourceLocation.tryParse(mobName);
        if (typeRL == null) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        }

        // Checked before get so an unknown id is recorded as a failure instead of being resolved
        // by get.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(typeRL)) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        }

        EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.get(typeRL);

        // 2. Create a temporary entity and look up its texture
        Entity entity;
        try {
            // The entity is only constructed, never added to the level.
            entity = entityType.create(mc.level);
        } catch (Exception e) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        }
        // create can return null for types that cannot be built this way; this is treated as
        // permanent.
        if (entity == null) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        }

        ResourceLocation texLoc;
        try {
            // Any renderer error is permanent, and the finally block still discards the entity.
            EntityRenderer<? super Entity> renderer = mc.getEntityRenderDispatcher().getRenderer(entity);
            texLoc = renderer.getTextureLocation(entity);
        } catch (Exception e) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        } finally {
            entity.discard(); // always remove the temporary entity
        }

        if (texLoc == null) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        }

        // 3. Try to read from the live TextureManager (covers textures already loaded)
        AbstractTexture existing = mc.getTextureManager().getTexture(texLoc);
        // Only a DynamicTexture keeps its pixels in memory. Any other texture type, or none loaded
        // yet, falls through to reading the file.
        if (existing instanceof DynamicTexture dyn && dyn.getPixels() != null) {
            int color = averageColor(dyn.getPixels());
            // A texture with no pixel at alpha 128 or above counts as a permanent failure.
            if (color == NO_OVERRIDE) PERMANENT_FAILURES.add(mobName);
            return color;
        }

        // 4. Fall back: load from the resource pack directly
        try (InputStream stream = mc.getResourceManager().open(texLoc);
             NativeImage img = NativeImage.read(stream)) {
            int color = averageColor(img);
            if (color == NO_OVERRIDE) PERMANENT_FAILURES.add(mobName);
            return color;
        } catch (Exception e) {
            PERMANENT_FAILURES.add(mobName);
            return NO_OVERRIDE;
        }
    }

    /**
     * Samples every pixel of {@code img}, skipping those with alpha below 128,
     * and returns the mean colour as an ARGB int.
     * The output colour is always fully opaque.
     */
    private static int averageColor(NativeImage img) {
        long rSum = 0, gSum = 0, bSum = 0;
        long count = 0;

        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int px = img.getPixelRGBA(x, y);
                int a = (px >> 24) & 0xFF;
                if (a < 128) continue;   // skip semi-transparent and fully-transparent pixels

                // NativeImage uses ABGR layout: A[31:24] B[23:16] G[15:8] R[7:0]
                rSum += (px      ) & 0xFF;
                gSum += (px >>  8) & 0xFF;
                bSum += (px >> 16) & 0xFF;
                count++;
            }
        }

        if (count == 0) return NO_OVERRIDE;

        // Integer division truncates, e.g. red values 200 and 101 average to 150.
        int r = (int)(rSum / count);
        int g = (int)(gSum / count);
        int b = (int)(bSum / count);

        // Pack as 0xFFRRGGBB (fully opaque)
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
