package net.mcreator.createmobbed;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterRenderBuffersEvent;

/**
 * Mod-bus client-side event subscriptions for mob-shard items.
 *
 * <p>This class lives on the <em>mod event bus</em> (via
 * {@code @EventBusSubscriber(bus = Bus.MOD)}) so it can receive lifecycle
 * events such as {@link RegisterRenderBuffersEvent}.</p>
 */
@EventBusSubscriber(modid = "create_mobbed", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MobShardClientEvents {

    /**
     * Forwards the event to {@link MobGlintRenderTypes} so every tinted glint
     * render-type gets a {@link com.mojang.blaze3d.vertex.ByteBufferBuilder}.
     */
    @SubscribeEvent
    public static void onRegisterRenderBuffers(RegisterRenderBuffersEvent event) {
        // Any RenderType built before this event is registered now. Those built later are
        // registered by track(), using the event saved here.
        MobGlintRenderTypes.registerBuffersCallback(event);
    }
}
