/*
 * End-to-end tests that drive the mod through example.Host with text lines such as "click x y",
 * "type ..." or "/command", then compare Host's reported output or the editor's skin snapshot.
 * Each test gets a fresh Host for the player Alex, so the mod's entrypoints and commands are set
 * up again before it runs. Import and Generate finish in a queued task, which a "wait" line takes
 * and runs.
 */
package com.lanrevel.client;

import static org.junit.jupiter.api.Assertions.*;

import com.lanrevel.HeadTextures;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import example.Host;
import java.io.IOException;
import java.nio.file.*;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.*;

class HeadLabTest {
    /**
     * HASH is 64 hex digits, so the give commands and parseToHash see a full-length hash.
     */
    static final String HASH = "0123456789abcdef".repeat(4), VALUE = HeadTextures.buildValue(HASH);
    static final Path SKINS = Path.of("../stubs/skins");
    Host host;

    @BeforeEach
    void start() throws Exception { host = new Host("Alex", SKINS); }

    String run(String... lines) throws Exception {
        String out = "";
        // A wait line blocks up to nine seconds for the next queued client task and runs it; other
        // lines go to Host.run and their output is joined.
        for (String line : lines) if (line.equals("wait")) host.client.tasks.poll(9, TimeUnit.SECONDS).run(); else out += host.run(line);
        return out;
    }

    HeadEditorScreen editor() { return (HeadEditorScreen) host.client.field_1755; }

    int[] skin(String name) throws Exception {
        HeadSkin skin = new HeadSkin();
        // A null name gives the pixels a new HeadSkin starts with.
        if (name != null) skin.loadPng(Files.readAllBytes(SKINS.resolve(name + ".png")));
        return skin.snapshot();
    }

    @Test
    void giveAndGiveMany() throws Exception {
        // 65 is one past the allowed 1 to 64, so the last command fails.
        assertEquals("Gave 1× player head (01234567…)\nGave 3× player head (01234567…)\nExpected an integer from 1 to 64, found 65\n",
                run("/lanrevel give " + HeadTextures.TEX_BASE + HASH, "/lanrevel givemany 3 " + VALUE, "/lanrevel givemany 65 " + HASH));
        String head = " minecraft:player_head {SkullOwner={Properties={textures=[{Value=" + VALUE + "}]}}}\n";
        // Each inventory line loses its Id=[...] part, so only count, item and texture Value are
        // compared.
        assertEquals("1" + head + "3" + head, run("inv").replaceAll("Id=\\[.*?], ", ""));
    }

    @Test
    void refusalsAndParseRules() throws Exception {
        host.opLevel = 1;
        // At op level 1 the command stays hidden and is reported as unknown; at level 2 it is
        // found and rejects the bad input.
        assertEquals("Unknown or incomplete command: lanrevel give " + HASH + "\n", run("/lanrevel give " + HASH));
        host.opLevel = 2;
        assertTrue(run("/lanrevel give hello").startsWith("Unrecognized input."));
        host.player = null;
        assertEquals("This command must be run by a player.\n", run("/lanrevel give " + HASH));
        // parseToHash accepts a texture URL with upper-case hex, a leading space and a full Value,
        // and returns null for the three inputs below.
        for (String in : new String[] {HeadTextures.TEX_BASE + HASH.toUpperCase(), " " + HASH, VALUE}) assertEquals(HASH, HeadTextures.parseToHash(in));
        for (String in : new String[] {"bm90IGpzb24=", "garbage!", " "}) assertNull(HeadTextures.parseToHash(in));
    }

    @Test
    void editorOpensWithPlayerOnly() throws Exception {
        run("key 75");
        assertNotNull(editor());
        run("esc", "/lanrevel-editor");
        assertNotNull(editor());
        host.client.field_1724 = null;
        // With field_1724 null, neither the key nor the command opens the editor.
        run("esc", "key 75", "/lanrevel-editor");
        assertNull(editor());
    }

    @Test
    void apiKeyConfig() throws Exception {
        Path file = Path.of("config/lanrevel.properties");
        // Files.delete needs the file that the @BeforeEach Host created; restarting then writes it
        // again with an empty key.
        Files.delete(file);
        start();
        assertTrue(Files.readString(file).endsWith("mineskin_api_key=\n"));
        Files.writeString(file, "mineskin_api_key = abc \n");
        start();
        assertEquals("abc", LanreVelConfig.apiKey());
        // Opens the editor, clicks into the text field, types k1 and presses Set key.
        run("key 75", "click 200 160", "type k1", "click 270 180");
        assertTrue(Files.readString(file).endsWith("mineskin_api_key=k1\n"));
    }

    @Test
    void skinServiceRefusals() {
        GameProfile bob = new GameProfile(null, "Bob");
        bob.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString("{\"SKIN\":{\"url\":\"http://api.mojang.com/\"}}".getBytes())));
        assertEquals("Server profile has no skin", assertThrows(IOException.class, () -> MojangSkins.fetchSkinFromProfile(bob)).getMessage());
        // The fake service answers bytes that are not an image with an error, so generate must
        // throw.
        assertThrows(IOException.class, () -> MineSkin.generate(HASH.getBytes()));
    }

    @Test
    void pencilFillClearUndoRedoNew() throws Exception {
        // Switches to overlay, picks swatch 12, paints two overlay pixels by click and drag,
        // switches back to base and to Fill, picks swatch 0 and fills under (52, 64).
        run("key 75", "click 310 30", "click 135 155", "click 62 79", "drag 67 79", "click 310 30", "click 200 30", "click 15 155", "click 52 64");
        int[] blank = skin(null), s = editor().skin.snapshot();
        assertEquals(HeadSkin.PALETTE[12], s[11 * 64 + 43]);
        assertEquals(HeadSkin.PALETTE[0], s[8 * 64 + 8]);
        // One pixel outside the face and one inside it keep their blank values, so the fill did
        // not cover the whole face.
        assertEquals(blank[8 * 64 + 7], s[8 * 64 + 7]);
        assertEquals(blank[11 * 64 + 9], s[11 * 64 + 9]);
        run("click 200 30", "click 52 64");
        // Clear, the third tool, resets the face, leaving (9, 11) at SKIN_TONE.
        assertEquals(HeadSkin.SKIN_TONE, editor().skin.get(9, 11));
        // Undo twice then Redo once ends at the state before Clear, which is s.
        run("click 200 55", "click 200 55", "click 270 55");
        assertArrayEquals(s, editor().skin.snapshot());
        run("click 340 55");
        assertArrayEquals(blank, editor().skin.snapshot());
    }

    @Test
    void importAndGenerate() throws Exception {
        // Alex is the online player, Steve is fetched by name, Alex's offline UUID by UUID, and
        // Bob has no PNG, so each import path runs once.
        for (String input : new String[] {"Alex", "Steve", Host.uuid("Alex").toString(), "Bob"}) {
            // Each round opens a fresh editor, so Bob's failed import leaves a blank skin and its
            // error in status.
            run("esc", "key 75", "click 200 160", "type " + input, "click 200 180", "wait");
            assertArrayEquals(skin(input.equals("Bob") ? null : input.equals("Steve") ? input : "Alex"), editor().skin.snapshot());
        }
        assertEquals("Player not found: Bob", editor().status);
        run("click 62 79", "click 340 180", "wait");
        // Status is "Generated " followed by the hash, so the hash starts at index 10.
        String hash = editor().status.substring(10);
        assertTrue(run("inv").contains(HeadTextures.buildValue(hash)));
        // The texture URL for the new hash must serve exactly the PNG bytes that were uploaded.
        assertArrayEquals(editor().skin.toPng(), MineSkin.get(HeadTextures.TEX_BASE + hash));
    }
}
