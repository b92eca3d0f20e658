// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

import java.util.*;

public class class_304 {
    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();
    private int timesPressed;
    /**
     * Ignores id, type and category and keys by the bare code, unlike the game.
     */
    public class_304(String id, class_3675.class_307 type, int code, String category) { BY_CODE.put(code, this); }
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = BY_CODE.get(key.code());
        if (binding != null) binding.timesPressed++;
    }
    public boolean method_1436() { return timesPressed > 0 && timesPressed-- > 0; }
}
