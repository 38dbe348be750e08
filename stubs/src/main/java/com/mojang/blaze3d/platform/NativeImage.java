// Stand-in for Minecraft's NativeImage on javax.imageio: pixels as RGBA ints with red in the low byte.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    /**
     * useCalloc is ignored here, whereas Minecraft's NativeImage allocates native memory and
     * zeroes it only when useCalloc is true.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not a readable image");
        NativeImage result = new NativeImage(read.getWidth(), read.getHeight(), false);
        result.image.setRGB(0, 0, read.getWidth(), read.getHeight(), read.getRGB(0, 0, read.getWidth(), read.getHeight(), null, 0, read.getWidth()), 0, read.getWidth());
        return result;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getPixelRGBA(int x, int y) {
        return swapRedBlue(image.getRGB(x, y));
    }

    public void setPixelRGBA(int x, int y, int abgr) {
        image.setRGB(x, y, swapRedBlue(abgr));
    }

    private static int swapRedBlue(int color) {
        return color & 0xFF00FF00 | (color >> 16) & 0xFF | (color & 0xFF) << 16;
    }

    public void writeToFile(Path path) throws IOException {
        ImageIO.write(image, "png", path.toFile());
    }

    /**
     * Empty, unlike Minecraft's close, which frees that memory.
     */
    @Override
    public void close() {
    }
}
