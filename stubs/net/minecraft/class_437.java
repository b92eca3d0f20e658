// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.*;

public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    protected class_437(class_2561 title) { field_22785 = title; }
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }
    protected void method_25426() {}
    protected <T extends class_364> T method_37063(T child) { children.add((class_339) child); return child; }
    public void method_25394(class_332 context, int x, int y, float delta) {
        context.method_25294(0, 0, 427, 240, 0xFF202020);
        children.forEach(c -> c.method_25394(context, x, y, delta));
    }
    public boolean method_25402(double x, double y, int button) {
        // Clears focus when no child takes the click; the game keeps the old focus and also starts
        // dragging on button 0.
        focused = children.stream().filter(c -> c.method_25402(x, y, button)).findFirst().orElse(null);
        return focused != null;
    }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) field_22787.method_1507(null);
        return keyCode == 256;
    }
    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }
}
