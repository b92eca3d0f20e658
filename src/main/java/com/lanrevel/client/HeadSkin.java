/*
 * Holds an editable 64×64 skin as a flat ARGB pixel array, together with the painting operations
 * on it. Face maps each of the six head faces to its 8×8 base region and its overlay region on the
 * sheet, plus a grid slot for laying the faces out. Every pixel access goes through get and set,
 * which ignore coordinates off the sheet. newBlank, clearFace and loadPng reset regions; paint and
 * floodFill mix colours in with source-over blending; snapshot and restore copy the whole array
 * for undo. PNG import and export swap red and blue to match the channel order of class_1011
 * pixels.
 */
package com.lanrevel.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

import net.minecraft.class_1011;

public final class HeadSkin {

    public static final int SIZE = 64;
    public static final int FACE = 8;

    public static final int SKIN_TONE = 0xFFC8956A;
    public static final int PALETTE_COLS = 16;
    /**
     * 32 entries, which is two rows of PALETTE_COLS = 16.
     */
    public static final int[] PALETTE = {
            0xFF000000, 0xFF3B3B3B, 0xFF6E6E6E, 0xFFA0A0A0, 0xFFD5D5D5, 0xFFFFFFFF, 0xFF3D2314, 0xFF6B3F22,
            0xFFA06A43, SKIN_TONE, 0xFFF0C8A0, 0xFFFFE3C8, 0xFF7A0C0C, 0xFFC01818, 0xFFE0653F, 0xFFFF8A5C,
            0xFFE07B00, 0xFFE8B84B, 0xFFF7E463, 0xFF74B340, 0xFF2E8B2E, 0xFF9BE060, 0xFF4FD0D6, 0xFF1E8E9E,
            0xFF9FE8FF, 0xFF3A64C8, 0xFF1B2E7A, 0xFF7FA7FF, 0xFF9B59B6, 0xFF5E2A78, 0xFFE38ADB, 0xFFF2A6C0
    };

    /**
     * Each constant gives a label, a slot in a 4×3 layout grid (gridX 0–3, gridY 0–2), and the
     * top-left pixel of its base and overlay regions. Every overlay sits 32 pixels to the right of
     * its base on the same row; for example, FRONT has its base at (8,8) and its overlay at
     * (40,8).
     */
    public enum Face {
        TOP   ("top",   1, 0,  8,  0, 40,  0),
        BOTTOM("bottom",1, 2, 16,  0, 48,  0),
        RIGHT ("right", 0, 1,  0,  8, 32,  8),
        FRONT ("front", 1, 1,  8,  8, 40,  8),
        LEFT  ("left",  2, 1, 16,  8, 48,  8),
        BACK  ("back",  3, 1, 24,  8, 56,  8);

        public final String label;
        public final int gridX, gridY;
        private final int baseX, baseY, ovX, ovY;

        Face(String label, int gridX, int gridY, int baseX, int baseY, int ovX, int ovY) {
            this.label = label; this.gridX = gridX; this.gridY = gridY;
            this.baseX = baseX; this.baseY = baseY; this.ovX = ovX; this.ovY = ovY;
        }

        public int originX(boolean overlay) { return overlay ? ovX : baseX; }
        public int originY(boolean overlay) { return overlay ? ovY : baseY; }
    }

    /**
     * Stored row-major, so pixel (x, y) is at index y*SIZE + x; a value of 0 is fully transparent.
     */
    private final int[] pixels = new int[SIZE * SIZE];

    public HeadSkin() { newBlank(); }

    /** Raw copy, used for undo/redo. */
    public int[] snapshot() { return pixels.clone(); }

    /**
     * snap must hold at least SIZE*SIZE entries; its contents are copied in and the array itself
     * is not kept.
     */
    public void restore(int[] snap) { System.arraycopy(snap, 0, pixels, 0, pixels.length); }

    public int get(int x, int y) {
        // Reads off the sheet return 0, transparent black, instead of throwing.
        if (x < 0 || y < 0 || x >= SIZE || y >= SIZE) return 0;
        return pixels[y * SIZE + x];
    }

    public void set(int x, int y, int argb) {
        if (x < 0 || y < 0 || x >= SIZE || y >= SIZE) return;
        pixels[y * SIZE + x] = argb;
    }

    /**
     * Blends argb over the current pixel instead of replacing it, so translucent colours build up
     * with repeated strokes.
     */
    public void paint(int x, int y, int argb) { set(x, y, blend(get(x, y), argb)); }

    /** Straight-alpha source-over: {@code src} over {@code dst}. */
    public static int blend(int dst, int src) {
        int sa = src >>> 24, da = dst >>> 24;
        // With an opaque source or a fully transparent destination the result is src unchanged,
        // including src's own RGB at low alpha.
        if (sa == 255 || da == 0) return src;
        if (sa == 0) return dst;
        // Uses integer division; for example, sa=128 over da=255 gives 128 + 255·127/255 = 255.
        int outA = sa + da * (255 - sa) / 255;
        int sr = (src >> 16) & 0xFF, sg = (src >> 8) & 0xFF, sb = src & 0xFF;
        int dr = (dst >> 16) & 0xFF, dg = (dst >> 8) & 0xFF, db = dst & 0xFF;
        // Each channel is an alpha-weighted average. outA is at least 1 here because sa is 1–254
        // on this path. Example: 0x80FF0000 over 0xFF0000FF gives r = 255·128·255/(255·255) = 128
        // and b = 255·255·127/65025 = 127, so the result is 0xFF80007F.
        int r = (sr * sa * 255 + dr * da * (255 - sa)) / (outA * 255);
        int g = (sg * sa * 255 + dg * da * (255 - sa)) / (outA * 255);
        int b = (sb * sa * 255 + db * da * (255 - sa)) / (outA * 255);
        return (outA << 24) | (r << 16) | (g << 8) | b;
    }

    public void newBlank() {
        Arrays.fill(pixels, 0);
        // Every base region is filled with SKIN_TONE while the overlays stay transparent. The
        // front face then gets a white-and-blue eye pair on row 3 (columns 1–2 and 5–6) and a
        // four-pixel mouth on row 5 (columns 2–5).
        for (Face f : Face.values()) fillRegion(f.originX(false), f.originY(false), SKIN_TONE);
        // Simple eyes and mouth on the front face.
        int ox = Face.FRONT.originX(false), oy = Face.FRONT.originY(false);
        set(ox + 1, oy + 3, 0xFFFFFFFF); set(ox + 2, oy + 3, 0xFF3A64C8);
        set(ox + 5, oy + 3, 0xFFFFFFFF); set(ox + 6, oy + 3, 0xFF3A64C8);
        set(ox + 2, oy + 5, 0xFF6B3F22); set(ox + 3, oy + 5, 0xFF6B3F22);
        set(ox + 4, oy + 5, 0xFF6B3F22); set(ox + 5, oy + 5, 0xFF6B3F22);
    }

    private void fillRegion(int ox, int oy, int argb) {
        // Overwrites a fixed 8×8 block starting at (ox, oy) with no blending.
        for (int j = 0; j < FACE; j++) for (int i = 0; i < FACE; i++) set(ox + i, oy + j, argb);
    }

    public void clearFace(Face f, boolean overlay) {
        fillRegion(f.originX(overlay), f.originY(overlay), overlay ? 0 : SKIN_TONE);   // overlay → transparent; base → skin
    }

    /** Contiguous fill inside the 8×8 face (4-neighbourhood). */
    public void floodFill(Face f, boolean overlay, int px, int py, int newColor) {
        int ox = f.originX(overlay), oy = f.originY(overlay);
        int sx = ox + px, sy = oy + py;
        int target = get(sx, sy);
        // The fill colour is blended once over the seed colour, and that single result is written
        // to every matched pixel, so a translucent fill gives one uniform colour instead of
        // compounding. If the blend changes nothing (for example a fully transparent newColor),
        // the method returns early; otherwise filled pixels would still match target and be
        // revisited forever.
        int result = blend(target, newColor);
        if (result == target) return;
        ArrayDeque<int[]> stack = new ArrayDeque<>();
        stack.push(new int[]{sx, sy});
        while (!stack.isEmpty()) {
            int[] p = stack.pop();
            int cx = p[0], cy = p[1];
            // Positions outside this face's 8×8 region are dropped, so the fill never spreads into
            // neighbouring faces on the sheet even when they share the colour.
            if (cx < ox || cx > ox + 7 || cy < oy || cy > oy + 7) continue;
            // Only pixels still equal to the seed colour are filled. Once set, they hold result,
            // which differs from target, so they are skipped on later pops.
            if (get(cx, cy) != target) continue;
            set(cx, cy, result);
            // Each filled pixel pushes four neighbours, and at most 64 pixels fill, so the stack
            // sees at most 256 pushes besides the seed.
            stack.push(new int[]{cx + 1, cy});
            stack.push(new int[]{cx - 1, cy});
            stack.push(new int[]{cx, cy + 1});
            stack.push(new int[]{cx, cy - 1});
        }
    }

    /** Loads a PNG into the 64×64 skin (smaller images are placed top-left; others cropped). */
    public void loadPng(byte[] png) throws IOException {
        try (class_1011 img = class_1011.method_4309(new ByteArrayInputStream(png))) {
            // Width and height are capped at SIZE: a larger image is cropped to its top-left
            // 64×64, and a smaller one leaves the remaining pixels transparent.
            int w = Math.min(SIZE, img.method_4307()), h = Math.min(SIZE, img.method_4323());
            // The clear happens only after the image has been read, so a PNG that fails to load
            // leaves the current skin untouched.
            Arrays.fill(pixels, 0);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) set(x, y, abgrToArgb(img.method_4315(x, y)));
        }
    }

    /** Encodes the 64×64 skin as PNG. */
    public byte[] toPng() throws IOException {
        // All 64×64 pixels are written in class_1011's channel order before the image is encoded.
        try (class_1011 img = new class_1011(SIZE, SIZE, false)) {
            for (int y = 0; y < SIZE; y++)
                for (int x = 0; x < SIZE; x++) img.method_4305(x, y, argbToAbgr(get(x, y)));
            return img.method_24036();
        }
    }

    /**
     * Swaps the red and blue bytes and keeps alpha and green; for example, 0xFF0000FF becomes
     * 0xFFFF0000.
     */
    private static int abgrToArgb(int c) {
        int a = (c >>> 24) & 0xFF, b = (c >>> 16) & 0xFF, g = (c >>> 8) & 0xFF, r = c & 0xFF;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Performs the same red/blue swap in the other direction, so the two converters undo each
     * other.
     */
    private static int argbToAbgr(int c) {
        int a = (c >>> 24) & 0xFF, r = (c >>> 16) & 0xFF, g = (c >>> 8) & 0xFF, b = c & 0xFF;
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
