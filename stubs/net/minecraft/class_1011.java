// Stand-in for Minecraft's NativeImage: javax.imageio PNGs, pixels as ABGR.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private BufferedImage image;
    /**
     * useStb is ignored.
     */
    public class_1011(int width, int height, boolean useStb) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }
    public static class_1011 method_4309(InputStream stream) throws IOException {
        class_1011 result = new class_1011(1, 1, false);
        result.image = ImageIO.read(stream);
        if (result.image == null) throw new IOException("Not an image");
        return result;
    }
    public int method_4307() { return image.getWidth(); }
    public int method_4323() { return image.getHeight(); }
    public int method_4315(int x, int y) { return swap(image.getRGB(x, y)); }
    public void method_4305(int x, int y, int color) { image.setRGB(x, y, swap(color)); }
    public byte[] method_24036() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
    /**
     * close frees nothing here; the game's NativeImage releases native memory.
     */
    public void close() {}
    private static int swap(int c) { return c & 0xFF00FF00 | c >> 16 & 0xFF | (c & 0xFF) << 16; }
}
