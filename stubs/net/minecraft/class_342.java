// Stand-in for Minecraft's TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
    public String method_1882() { return text; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    /**
     * Appends any char at the end, ignoring the cursor and the game's character filter.
     */
    public boolean method_25400(char chr, int modifiers) {
        if (text.length() < maxLength) text += chr;
        return true;
    }
    public void method_25394(class_332 context, int mx, int my, float delta) {
        method_25355(class_2561.method_43470(text + "_"));
        super.method_25394(context, mx, my, delta);
    }
}
