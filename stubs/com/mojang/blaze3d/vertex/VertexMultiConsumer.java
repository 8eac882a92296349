// Stand-in for Minecraft 1.21.1's VertexMultiConsumer.
package com.mojang.blaze3d.vertex;

public class VertexMultiConsumer {
    public static VertexConsumer create(VertexConsumer first, VertexConsumer second) { return new Double(first, second); }

    record Double(VertexConsumer first, VertexConsumer second) implements VertexConsumer {}
}
