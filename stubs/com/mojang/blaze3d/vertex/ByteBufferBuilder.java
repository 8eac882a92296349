// Stand-in for Minecraft 1.21.1's ByteBufferBuilder.
package com.mojang.blaze3d.vertex;

public class ByteBufferBuilder {
    public ByteBufferBuilder(int capacity) {}
}
