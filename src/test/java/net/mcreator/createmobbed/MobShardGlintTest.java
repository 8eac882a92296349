/*
 * Checks the colour that MobShardColorHelper picks for a shard's glint and the tinted render types
 * that MobGlintRenderTypes builds. The colour depends on the client level: with none set the
 * helper gives NO_OVERRIDE, so each test starts with the level cleared and sets one where it wants
 * a colour. With a level, a bound shard gets the average of its mob texture's opaque pixels, a
 * fixed colour for the pig, or NO_OVERRIDE for unknown or untextured mobs. Render types are cached
 * by colour, and the mod's RegisterRenderBuffersEvent handler must register them along with a
 * tinted glint texture named after the colour's hex digits.
 */
package net.mcreator.createmobbed;

import static net.mcreator.createmobbed.MobShardColorHelper.NO_OVERRIDE;
import static net.mcreator.createmobbed.MobShardColorHelper.getGlintColorForStack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.createmobbed.init.CreateMobbedModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.client.event.RegisterRenderBuffersEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A shard's glint colour, and the tinted glint render types. */
class MobShardGlintTest {
    @BeforeEach
    void leaveTheWorld() {
        ExampleGame.load();
        // Minecraft.getInstance() is shared by all tests, so a level set by one test would
        // otherwise turn colouring on for the next.
        Minecraft.getInstance().level = null;
    }

    static ItemStack shardOf(String mob) {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        // Binds the shard by writing filled_mob straight into its custom data, with no kill and no
        // charge values.
        CustomData.update(DataComponents.CUSTOM_DATA, shard, tag -> tag.putString("filled_mob", mob));
        return shard;
    }

    @Test
    void glintColourIsTheAverageOfTheMobTexturesOpaquePixels() {
        ItemStack shard = new ItemStack(CreateMobbedModItems.MOB_SHARD.get());
        // This shard is bound by a real kill, while the pig shard is bound by writing the tag
        // directly; both should be coloured once a level exists.
        ExampleGame.kill(EntityType.ZOMBIE, ExampleGame.player(shard));
        ItemStack pigShard = shardOf("minecraft:pig");
        assertEquals(NO_OVERRIDE, getGlintColorForStack(pigShard));
        // With a level set, the zombie expectation works out channel by channel, since / binds
        // tighter than << and << tighter than |: red (0x40+0x20)/2 = 0x30, green (0x80+0x60)/2 =
        // 0x70, blue 0x81/2 = 0x40 with the half dropped, giving 0xFF307040.
        Minecraft.getInstance().level = new ClientLevel();
        // zombie.png: opaque (40,80,20) and (20,60,61); a clear and a half-clear pixel are left out
        assertEquals(0xFF000000 | (0x40 + 0x20) / 2 << 16 | (0x80 + 0x60) / 2 << 8 | (0x20 + 0x61) / 2, getGlintColorForStack(shard));
        // The pig gets a fixed colour instead of an average of its texture.
        assertEquals(0xFFF0A0A0, getGlintColorForStack(pigShard));
    }

    @Test
    void unknownOrUntexturedMobsAndOtherItemsGetNoColour() {
        Minecraft.getInstance().level = new ClientLevel();
        // An id missing from the entity registry gives NO_OVERRIDE, and so do minecraft:player and
        // minecraft:skeleton, the untextured cases here.
        assertEquals(NO_OVERRIDE, getGlintColorForStack(shardOf("minecraft:unknown_mob")));
        assertEquals(NO_OVERRIDE, getGlintColorForStack(shardOf("minecraft:player")));
        assertEquals(NO_OVERRIDE, getGlintColorForStack(shardOf("minecraft:skeleton")));
        // hasMobShardTag is true for a shard with filled_mob written into it and false for a plain
        // item that has no shard data.
        assertTrue(MobShardColorHelper.hasMobShardTag(shardOf("minecraft:pig")));
        assertFalse(MobShardColorHelper.hasMobShardTag(new ItemStack(new Item(new Item.Properties()))));
    }

    @Test
    void glintRenderTypesGetTintedTexturesAndBuffers() {
        // This type is built before the buffers event is posted; the asserts that follow check
        // that registration still picks it up.
        RenderType builtBefore = MobGlintRenderTypes.getGlint(0xFF00FF00);
        Map<RenderType, ByteBufferBuilder> buffers = new HashMap<>();
        // RegisterRenderBuffersEvent is posted on the mod's own event bus, not on
        // NeoForge.EVENT_BUS, and the handler is expected to add each glint type it has built to
        // the map.
        ExampleGame.load().getEventBus().post(new RegisterRenderBuffersEvent(buffers));
        RenderType red = MobGlintRenderTypes.getGlint(0xFFFF0000);
        // Asking twice for the same colour must return the very same RenderType object, so types
        // are cached by colour.
        assertSame(red, MobGlintRenderTypes.getGlint(0xFFFF0000));
        assertTrue(buffers.containsKey(builtBefore));
        assertTrue(buffers.containsKey(red));
        // The tinted texture is named after the colour's six hex digits without alpha, so
        // 0xFFFF0000 becomes ff0000. In the check below, 255 * 0.25 * 2 = 127.5 truncates to 127
        // (0x7F), and the red tint lands in the lowest byte because getPixelRGBA returns ABGR
        // order.
        NativeImage tinted = ((DynamicTexture) Minecraft.getInstance().getTextureManager()
                .getTexture(ResourceLocation.parse("create_mobbed:textures/glint/mob_shard_item_ff0000"))).getPixels();
        // glint grey 50 against the brightest 200: luminance 0.25, times BOOST 2, of full red; a clear pixel stays clear
        assertEquals(0xFF000000 | (int) (255 * 0.25f * 2), tinted.getPixelRGBA(0, 1));
        assertEquals(0, tinted.getPixelRGBA(1, 1));
    }
}
