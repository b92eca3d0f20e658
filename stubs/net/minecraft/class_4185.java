// Stand-in for Minecraft's ButtonWidget.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;
    private class_4185(class_2561 message, class_4241 onPress, int[] box) { super(box[0], box[1], box[2], box[3], message); this.onPress = onPress; }
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress, 0, 0, 150, 20); }
    public void method_25348(double mx, double my) { onPress.onPress(this); }
    public interface class_4241 { void onPress(class_4185 button); }
    public record class_7840(class_2561 message, class_4241 onPress, int... box) {
        /**
         * Returns a new builder; Minecraft's mutates itself and returns it.
         */
        public class_7840 method_46434(int x, int y, int width, int height) { return new class_7840(message, onPress, x, y, width, height); }
        public class_4185 method_46431() { return new class_4185(message, onPress, box); }
    }
}
