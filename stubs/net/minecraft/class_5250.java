// Stand-in for Minecraft's MutableText.
package net.minecraft;

public record class_5250(String getString) implements class_2561 {
    public class_5250 method_10852(class_2561 text) { return new class_5250(getString + text.getString()); }
    /**
     * Ignores the formatting; the game applies it.
     */
    public class_5250 method_27692(class_124 formatting) { return this; }
}
