/*
 * Converts between three forms of a skin texture reference: a texture URL, a bare hex hash, and a
 * base64 Value whose JSON carries the URL. parseToHash normalises any of these to a lowercase hash
 * and returns null for blank or unrecognised input. buildValue goes the other way, wrapping a hash
 * in textures JSON under TEX_BASE. The give command chains the two: it parses with parseToHash,
 * then HeadStacks.fromHash calls buildValue.
 */
package com.lanrevel;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HeadTextures {

    public static final String TEX_BASE = "http://textures.minecraft.net/texture/";
    /**
     * Unanchored, so it takes the first run of hex digits after "texture/" anywhere in the string.
     */
    private static final Pattern URL_HASH  = Pattern.compile("texture/([0-9a-fA-F]+)");
    /**
     * Requires at least 32 hex digits and nothing else, so short hex strings or player names are
     * not taken as hashes.
     */
    private static final Pattern BARE_HASH = Pattern.compile("^[0-9a-fA-F]{32,}$");
    private static final Pattern SKIN_URL  = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]+)\"");
    private static final Random RANDOM = new Random();

    private HeadTextures() {}

    /** Accepts a URL, a bare hash, or a Mojang base64 Value. */
    public static String parseToHash(String raw) {
        if (raw == null) return null;
        raw = raw.trim();
        if (raw.isEmpty()) return null;

        // Any http(s) input goes only to extractHash and never reaches the base64 path, so a URL
        // without a texture/ segment yields null.
        if (raw.matches("(?i)^https?://.*")) return extractHash(raw);
        if (BARE_HASH.matcher(raw).matches()) return raw.toLowerCase();

        try {
            // Whitespace is removed first so a Value pasted with line breaks still decodes;
            // invalid base64 throws IllegalArgumentException, which is caught below as null.
            byte[] decoded = Base64.getDecoder().decode(raw.replaceAll("\\s+", ""));
            String json = new String(decoded, StandardCharsets.UTF_8);
            // Decoded JSON without a "url" entry gives null; a url that lacks texture/ and is not
            // a bare hash is rejected by extractHash.
            String url = extractSkinUrl(json);
            if (url == null) return null;
            return extractHash(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String extractHash(String s) {
        if (s == null) return null;
        Matcher m = URL_HASH.matcher(s);
        if (m.find()) return m.group(1).toLowerCase();
        String h = s.trim().toLowerCase();
        // Fallback for input that is itself a bare hash.
        return BARE_HASH.matcher(h).matches() ? h : null;
    }

    private static String extractSkinUrl(String json) {
        Matcher m = SKIN_URL.matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** Builds the Mojang base64 Value from a texture-hash. */
    public static String buildValue(String hash) {
        // The hash is inserted into the JSON unescaped, so it is expected to be plain hex, as
        // parseToHash returns.
        String json = "{\"textures\":{\"SKIN\":{\"url\":\"" + TEX_BASE + hash + "\"}}}";
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** Random int-array id used for the SkullOwner. */
    public static int[] randomIdArray() {
        // Four independent ints, 128 bits in total, drawn again on every call.
        return new int[] { RANDOM.nextInt(), RANDOM.nextInt(), RANDOM.nextInt(), RANDOM.nextInt() };
    }
}
