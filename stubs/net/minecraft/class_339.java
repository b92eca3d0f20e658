// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364 {
    protected final int x, y, width, height;
    private class_2561 message;
    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }
    public void method_25355(class_2561 message) { this.message = message; }
    public boolean method_25402(double mx, double my, int button) {
        // Accepts any button and skips the active, visible and sound steps the game performs.
        boolean inside = mx >= x && my >= y && mx < x + width && my < y + height;
        if (inside) method_25348(mx, my);
        return inside;
    }
    public void method_25348(double mx, double my) {}
    public void method_25394(class_332 context, int mx, int my, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF707070);
        context.method_27535(class_310.method_1551().field_1772, message, x + 4, y + height / 2 - 4, 0xFFFFFF);
    }
}
