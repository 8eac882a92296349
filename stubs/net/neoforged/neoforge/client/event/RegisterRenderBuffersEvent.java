// Stand-in for NeoForge 21.1's RegisterRenderBuffersEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.ByteBufferBuilder;

import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderBuffersEvent extends Event implements IModBusEvent {
    private final Map<RenderType, ByteBufferBuilder> renderBuffers;

    public RegisterRenderBuffersEvent(Map<RenderType, ByteBufferBuilder> renderBuffers) {
        this.renderBuffers = renderBuffers;
    }

    /**
     * No duplicate check here; NeoForge's event throws when a render type is registered twice.
     */
    public void registerRenderBuffer(RenderType renderType, ByteBufferBuilder byteBufferBuilder) {
        renderBuffers.put(renderType, byteBufferBuilder);
    }
}
