// Stand-in for Minecraft 1.21.1's NativeImage.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An image whose pixels are kept as ABGR ints, as the game's own. */
public class NativeImage implements AutoCloseable {
    private final Format format;
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * useCalloc is ignored, and pixels live on the Java heap rather than in native memory as in
     * the game.
     */
    public NativeImage(Format format, int width, int height, boolean useCalloc) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Not an image");
        NativeImage result = new NativeImage(Format.RGBA, image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                int argb = image.getRGB(x, y);
                result.setPixelRGBA(x, y, argb & 0xFF00FF00 | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF);
            }
        }
        return result;
    }

    public Format format() { return format; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getPixelRGBA(int x, int y) { return pixels[x + y * width]; }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[x + y * width] = abgr; }

    /**
     * Frees nothing here, unlike the game's NativeImage, which releases its native pixel memory.
     */
    @Override
    public void close() {}

    public enum Format { RGBA }
}
