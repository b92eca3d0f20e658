package com.lanrevel.client;

import com.lanrevel.HeadTextures;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fetches a Mojang player (or server profile) skin as PNG bytes. */
public final class MojangSkins {

    /**
     * Matches only the dashless 32-hex form of the id.
     */
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"([0-9a-fA-F]{32})\"");
    private static final Pattern VALUE = Pattern.compile("\"value\"\\s*:\\s*\"([A-Za-z0-9+/=]+)\"");
    /**
     * DOTALL lets the match span newlines. The lazy .*? takes the first "url" after "SKIN" rather
     * than a later one.
     */
    private static final Pattern SKIN_URL =
            Pattern.compile("\"SKIN\"\\s*:\\s*\\{.*?\"url\"\\s*:\\s*\"([^\"]+)\"", Pattern.DOTALL);

    private MojangSkins() {}

    /** Downloads the skin PNG referenced by the GameProfile's textures property. */
    public static byte[] fetchSkinFromProfile(GameProfile profile)
            throws IOException, InterruptedException {
        // Properties without a SKIN url on the texture host are skipped. A value that is not
        // valid base64 throws IllegalArgumentException out of this method.
        for (Property p : profile.getProperties().get("textures")) {
            String json = new String(Base64.getDecoder().decode(p.value()), StandardCharsets.UTF_8);
            Matcher m = SKIN_URL.matcher(json);
            if (m.find() && m.group(1).startsWith(HeadTextures.TEX_BASE)) return MineSkin.get(m.group(1));
        }
        throw new IOException("Server profile has no skin");
    }

    /** Downloads the skin PNG of a Mojang account by name. */
    public static byte[] fetchSkinByName(String name) throws IOException, InterruptedException {
        // This takes three requests: name to 32-hex id, id to profile textures, then the texture
        // PNG itself.
        String profile = new String(MineSkin.get(
                "https://api.mojang.com/users/profiles/minecraft/" + name.trim()),
                StandardCharsets.UTF_8);
        Matcher m = ID.matcher(profile);
        if (!m.find()) throw new IOException("Player not found: " + name);
        return fetchSkinByUuid(m.group(1));
    }

    public static byte[] fetchSkinByUuid(String uuid) throws IOException, InterruptedException {
        String json = new String(MineSkin.get(
                "https://sessionserver.mojang.com/session/minecraft/profile/" + uuid),
                StandardCharsets.UTF_8);
        Matcher v = VALUE.matcher(json);
        if (!v.find()) throw new IOException("Profile has no textures");
        String hash = HeadTextures.parseToHash(v.group(1));   // the base64 Value carries a texture URL
        if (hash == null) throw new IOException("Profile has no skin");
        return MineSkin.get("https://textures.minecraft.net/texture/" + hash);
    }

    /** Whether the input looks like a Minecraft player name. */
    public static boolean looksLikeName(String s) {
        // 2 to 16 letters, digits or underscores. Null gives false.
        return s != null && s.matches("[A-Za-z0-9_]{2,16}");
    }
}
