// Stand-in for Architectury API's Platform: the environment and config folder the launcher set.
package dev.architectury.platform;

import dev.architectury.utils.Env;

import java.nio.file.Path;

public final class Platform {
    /**
     * Unlike Architectury, which detects it, the environment here starts as client until setUp
     * changes it.
     */
    private static Env environment = Env.CLIENT;
    private static Path configFolder;

    private Platform() {
    }

    public static void setUp(Env env, Path folder) {
        environment = env;
        configFolder = folder;
    }

    public static Env getEnvironment() {
        return environment;
    }

    public static Path getConfigFolder() {
        return configFolder;
    }
}
