// Stand-in for Minecraft's Element.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double x, double y, int button) { return false; }
    default boolean method_25403(double x, double y, int button, double dx, double dy) { return false; }
    default boolean method_25400(char chr, int modifiers) { return false; }
}
