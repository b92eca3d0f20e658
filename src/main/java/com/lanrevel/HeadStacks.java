/*
 * Turns a texture hash, or an already encoded Value string, into a stack of class_1802.field_8575
 * items. The stack carries nested SkullOwner data that points at that texture. fromHash only
 * encodes the hash through HeadTextures.buildValue and then delegates to fromValue.
 */
package com.lanrevel;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public final class HeadStacks {

    private HeadStacks() {}

    /** Builds a skull ItemStack from a texture-hash. */
    public static class_1799 fromHash(String hash, int count) {
        return fromValue(HeadTextures.buildValue(hash), count);
    }

    /** Builds a skull ItemStack from a Value (base64 of textures JSON). */
    public static class_1799 fromValue(String value, int count) {
        // count is not checked here; the callers in LanreVel pass 1 for give and 1 to 64 for
        // givemany.
        class_1799 stack = new class_1799(class_1802.field_8575, count);
        class_2487 texture = new class_2487();
        // Nesting, from the innermost out: a compound holding Value, inside the textures list,
        // inside Properties, inside SkullOwner.
        texture.method_10582("Value", value);
        class_2499 textures = new class_2499();
        textures.add(texture);
        class_2487 properties = new class_2487();
        properties.method_10566("textures", textures);
        class_2487 skullOwner = new class_2487();
        // A fresh random four-int Id is drawn per call, so stacks built from the same hash get
        // independent Ids.
        skullOwner.method_10539("Id", HeadTextures.randomIdArray());
        skullOwner.method_10566("Properties", properties);
        stack.method_7959("SkullOwner", skullOwner);
        return stack;
    }
}
