// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

public class class_2487 extends java.util.LinkedHashMap<String, Object> implements class_2520 {
    public void method_10582(String key, String value) { put(key, value); }
    public class_2520 method_10566(String key, class_2520 tag) { return (class_2520) put(key, tag); }
    /**
     * Stores a boxed List, not an int-array tag as the game does.
     */
    public void method_10539(String key, int[] value) { put(key, java.util.Arrays.stream(value).boxed().toList()); }
}
