// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

public class class_1661 {
    public final java.util.List<class_1799> field_7547 = new java.util.ArrayList<>();
    /**
     * Appends every stack to the list, unlike the game, which fills slots and drops what does not
     * fit.
     */
    public void method_7398(class_1799 stack) { field_7547.add(stack); }
}
