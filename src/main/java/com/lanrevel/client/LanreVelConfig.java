/*
 * Keeps the API key in a static field backed by lanrevel.properties in the loader's config
 * directory. load runs when the client starts: it writes a template with an empty mineskin_api_key
 * entry if the file is missing, and otherwise reads and trims that entry. setApiKey updates the
 * field and then rewrites the whole file. I/O errors are swallowed, so load keeps the previous
 * value and setApiKey keeps the new key in memory only.
 */
package com.lanrevel.client;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** Loads and stores the MineSkin API key in {@code config/lanrevel.properties}. */
public final class LanreVelConfig {

    /**
     * Never null: it starts empty, load defaults a missing entry to empty, and setApiKey maps null
     * to empty.
     */
    private static String apiKey = "";

    private LanreVelConfig() {}

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("lanrevel.properties");
        try {
            if (Files.notExists(path)) {
                Files.writeString(path,
                        "# API key from https://account.mineskin.org/keys\n"
                        + "# Optional (keyless requests use a slower rate limit), but recommended for \"Generate\".\n"
                        + "mineskin_api_key=\n");
                // The freshly written template holds an empty key, so the field keeps its current
                // value and the file is not read back.
                return;
            }
            Properties props = new Properties();
            try (Reader r = Files.newBufferedReader(path)) {
                // Standard Properties parsing skips the # comment lines of the template.
                props.load(r);
            }
            apiKey = props.getProperty("mineskin_api_key", "").trim();
        } catch (IOException ignored) {
        }
    }

    public static String apiKey() { return apiKey; }
    /**
     * A key made only of whitespace counts as no key.
     */
    public static boolean hasApiKey() { return apiKey != null && !apiKey.isBlank(); }

    public static void setApiKey(String key) {
        apiKey = key == null ? "" : key.trim();
        Path path = FabricLoader.getInstance().getConfigDir().resolve("lanrevel.properties");
        try {
            // Replaces the file with this fixed header and one entry, so any other lines in the
            // file are not kept.
            Files.writeString(path,
                    "# API key from https://account.mineskin.org/keys\n"
                    + "# Optional (keyless requests use a slower rate limit), but recommended for \"Generate\".\n"
                    + "mineskin_api_key=" + apiKey + "\n");
        } catch (IOException ignored) {
        }
    }
}
