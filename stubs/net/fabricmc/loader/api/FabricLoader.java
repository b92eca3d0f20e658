// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    /**
     * Returns a new loader on each call, rooted at config under the working directory, unlike
     * Fabric's single instance.
     */
    static FabricLoader getInstance() {
        Path.of("config").toFile().mkdirs();
        return () -> Path.of("config");
    }

    Path getConfigDir();
}
