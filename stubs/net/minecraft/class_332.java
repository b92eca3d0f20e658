// Stand-in for Minecraft's DrawContext.
package net.minecraft;

import java.awt.*;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D g;
    public class_332(BufferedImage image) {
        g = image.createGraphics();
        g.scale(image.getWidth() / 427.0, image.getHeight() / 240.0);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
    }
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        g.setColor(new Color(color | 0xFF000000));
        g.drawString(text.getString(), x, y + 8);
        // Estimates six units per character instead of measuring glyphs with the renderer.
        return x + text.getString().length() * 6;
    }
}
