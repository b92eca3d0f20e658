/*
 * A pixel editor for a player head's skin: each HeadSkin.Face is drawn as a grid of enlarged
 * cells, clicks and drags are mapped back to skin pixels, and the chosen tool (pencil, flood fill
 * or face clear) works on either the base or the overlay layer. Each edit that starts with a click
 * first pushes a whole-skin snapshot onto the undo stack, and undo and redo move snapshots between
 * the two stacks. Import and Generate do their network work off the calling thread through
 * background, then hand a Runnable to field_22787.execute, which is where the result touches skin
 * and status.
 */
package com.lanrevel.client;

import com.lanrevel.HeadTextures;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;

public class HeadEditorScreen extends class_437 {

    /**
     * Indexed by tool: 0 paints single pixels and is the only tool that reacts to drags, 1
     * flood-fills, and any other value clears a face.
     */
    private static final String[] TOOLS = { "Pencil", "Fill", "Clear" };
    /**
     * Each skin pixel becomes a CELL-by-CELL square, so one face takes FACE_PX on a side, and
     * faces sit at gridX and gridY multiples of FACE_PX from (NET_X, NET_Y).
     */
    private static final int NET_X = 10, NET_Y = 22, CELL = 5, FACE_PX = HeadSkin.FACE * CELL, PALETTE_Y = 150, SWATCH = 10;

    final HeadSkin skin = new HeadSkin();
    /**
     * Each entry is a whole-skin snapshot, and the newest is on top because push and pop both work
     * at the head of the deque.
     */
    private final ArrayDeque<int[]> undo = new ArrayDeque<>(), redo = new ArrayDeque<>();
    /**
     * color holds the color value itself rather than a palette index, so the selected swatch is
     * found by comparing values.
     */
    private int tool, color = HeadSkin.PALETTE[0];
    private boolean overlay;
    /**
     * Read by the status line and by tests; written by the Set key button and by the callbacks
     * that background queues.
     */
    String status = "";
    private class_342 field;

    public HeadEditorScreen(class_2561 title) { super(title); }

    private static class_2561 text(String s) { return class_2561.method_43470(s); }

    @Override
    protected void method_25426() {
        // Labels are built from the current fields, so running method_25426 again keeps them
        // right; each press sets tool to (tool + 1) % 3, so 2 (Clear) wraps to 0 (Pencil).
        button("Tool: " + TOOLS[tool], 190, 22, 100, b -> b.method_25355(text("Tool: " + TOOLS[tool = (tool + 1) % TOOLS.length])));
        button("Layer: " + (overlay ? "Overlay" : "Base"), 300, 22, 110, b -> b.method_25355(text((overlay = !overlay) ? "Layer: Overlay" : "Layer: Base")));
        button("Undo", 190, 46, 66, b -> step(undo, redo));
        button("Redo", 260, 46, 66, b -> step(redo, undo));
        // Pushing before newBlank lets Undo bring back the skin that New discarded.
        button("New", 330, 46, 66, b -> { push(); skin.newBlank(); });
        field = method_37063(new class_342(field_22793, 190, 150, 230, 20, text("Player, UUID or API key")));
        field.method_1880(64);
        button("Import", 190, 174, 66, b -> importSkin());
        button("Set key", 260, 174, 66, b -> {
            // The field's text is passed as it is, and status then reports whether the config
            // holds a key afterwards, so text that leaves no key reads as cleared.
            LanreVelConfig.setApiKey(field.method_1882());
            status = LanreVelConfig.hasApiKey() ? "API key set" : "API key cleared";
        });
        button("Generate", 330, 174, 66, b -> generate());
    }

    private void button(String label, int x, int y, int width, class_4185.class_4241 action) {
        method_37063(class_4185.method_46430(text(label), action).method_46434(x, y, width, 20).method_46431());
    }

    /**
     * Any new edit drops the redo history, because those states no longer follow from the current
     * skin.
     */
    private void push() {
        undo.push(skin.snapshot());
        redo.clear();
    }

    /**
     * Works in either direction: the current skin goes onto the opposite stack before the popped
     * snapshot replaces it, so Undo then Redo gives back the same pixels; an empty source stack
     * does nothing.
     */
    private void step(ArrayDeque<int[]> from, ArrayDeque<int[]> to) {
        if (from.isEmpty()) return;
        to.push(skin.snapshot());
        skin.restore(from.pop());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27535(field_22793, field_22785, NET_X, 6, 0xFFFFFF);
        for (HeadSkin.Face f : HeadSkin.Face.values())
            for (int i = 0; i < HeadSkin.FACE * HeadSkin.FACE; i++) {
                int px = i % HeadSkin.FACE, py = i / HeadSkin.FACE;
                int x = NET_X + f.gridX * FACE_PX + px * CELL, y = NET_Y + f.gridY * FACE_PX + py * CELL;
                ctx.method_25294(x, y, x + CELL, y + CELL, 0xFF404040);
                // The skin coordinate is the face's origin for the shown layer plus the cell's
                // column and row; the grey square goes down first, so it shows wherever the
                // pixel's color is transparent.
                ctx.method_25294(x, y, x + CELL, y + CELL, skin.get(f.originX(overlay) + px, f.originY(overlay) + py));
            }
        for (int i = 0; i < HeadSkin.PALETTE.length; i++) {
            int x = NET_X + i % HeadSkin.PALETTE_COLS * SWATCH, y = PALETTE_Y + i / HeadSkin.PALETTE_COLS * SWATCH;
            // A one-pixel frame around each swatch, in another color when the swatch equals color;
            // equal palette values would all be framed.
            ctx.method_25294(x, y, x + SWATCH, y + SWATCH, HeadSkin.PALETTE[i] == color ? 0xFFFFFF00 : 0xFF000000);
            ctx.method_25294(x + 1, y + 1, x + SWATCH - 1, y + SWATCH - 1, HeadSkin.PALETTE[i]);
        }
        ctx.method_27535(field_22793, text(status), 190, 204, 0xFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Palette hit test: for mouse (135, 155), x is 125 and y is 5, so i = 0 * PALETTE_COLS +
        // 12 = 12 when PALETTE_COLS is above 12.
        int x = (int) mouseX - NET_X, y = (int) mouseY - PALETTE_Y, i = y / SWATCH * HeadSkin.PALETTE_COLS + x / SWATCH;
        // Widgets get the click first; only clicks they don't claim reach the palette or the face
        // grid.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        // Points left of, above or right of the palette, or past its last swatch (including
        // anything below its rows, through i), are tried as a face edit instead.
        if (x < 0 || y < 0 || x >= HeadSkin.PALETTE_COLS * SWATCH || i >= HeadSkin.PALETTE.length) return edit(mouseX, mouseY, false);
        color = HeadSkin.PALETTE[i];
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Only the pencil drags, and it passes drag = true, so a whole stroke shares the one undo
        // snapshot its first click took.
        return tool == 0 && edit(mouseX, mouseY, true);
    }

    private boolean edit(double mouseX, double mouseY, boolean drag) {
        // px and py locate the cell inside a face from the offset modulo FACE_PX; if FACE were 8
        // (FACE_PX 40), mouse (62, 79) gives x 52 and y 57, face slot (1, 1) and cell (2, 3).
        int x = (int) mouseX - NET_X, y = (int) mouseY - NET_Y, px = x % FACE_PX / CELL, py = y % FACE_PX / CELL;
        for (HeadSkin.Face f : HeadSkin.Face.values()) {
            // Negative offsets are rejected before dividing, since integer division rounds them
            // toward zero into slot 0; a point in no face's slot falls through and returns false.
            if (x < 0 || y < 0 || x / FACE_PX != f.gridX || y / FACE_PX != f.gridY) continue;
            if (!drag) push();
            if (tool == 0) skin.paint(f.originX(overlay) + px, f.originY(overlay) + py, color);
            else if (tool == 1) skin.floodFill(f, overlay, px, py, color);
            else skin.clearFace(f, overlay);
            return true;
        }
        return false;
    }

    private void importSkin() {
        String input = field.method_1882().trim();
        // The online-player lookup runs here, before the hand-off, so only fetching and decoding
        // happen on the worker.
        class_640 entry = field_22787.method_1562().method_2874(input);
        background(() -> {
            // Decoding into a separate HeadSkin keeps the worker away from the editor's own skin.
            HeadSkin loaded = new HeadSkin();
            // An online player's profile is used first; otherwise text that looksLikeName is
            // fetched by name, and anything else is treated as a UUID with its hyphens removed.
            loaded.loadPng(entry != null ? MojangSkins.fetchSkinFromProfile(entry.method_2966())
                    : MojangSkins.looksLikeName(input) ? MojangSkins.fetchSkinByName(input)
                    : MojangSkins.fetchSkinByUuid(input.replace("-", "")));
            return () -> {
                // The undo push happens in the callback, so it saves the skin as it is when the
                // import lands.
                push();
                skin.restore(loaded.snapshot());
                status = "Imported " + input;
            };
        });
    }

    private void generate() {
        // The copy is taken before going async, so edits made during the upload don't change what
        // is sent.
        HeadSkin copy = new HeadSkin();
        copy.restore(skin.snapshot());
        background(() -> {
            String hash = HeadTextures.parseToHash(MineSkin.generate(copy.toPng()));
            return () -> {
                // The hash goes out as a lanrevel give command through method_45730.
                field_22787.method_1562().method_45730("lanrevel give " + hash);
                status = "Generated " + hash;
            };
        });
    }

    /**
     * Runs work on CompletableFuture's default async executor, then queues one Runnable to
     * field_22787.execute: the one work returned or, if work threw an Exception, one that puts its
     * message in status.
     */
    private void background(Callable<Runnable> work) {
        CompletableFuture.runAsync(() -> {
            Runnable done;
            try {
                done = work.call();
            } catch (Exception e) {
                done = () -> status = e.getMessage();
            }
            field_22787.execute(done);
        });
    }
}
