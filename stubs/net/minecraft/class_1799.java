// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public class class_1799 {
    private final class_1935 item;
    private final int count;
    private final class_2487 nbt = new class_2487();
    public class_1799(class_1935 item, int count) { this.item = item; this.count = count; }
    public void method_7959(String key, class_2520 tag) { nbt.method_10566(key, tag); }
    /**
     * Appends the NBT, which the game's toString leaves out.
     */
    public String toString() { return count + " " + item + " " + nbt; }
}
