/*
 * Holds the client's battle-music settings in static fields and syncs them with client.yml in a
 * cobblemongrassspawn subfolder. loadConfig creates the folder and reads the file if it is
 * present, or writes defaults if it is not. Any read, parse or type error leaves the defaults in
 * place. reload replays loadConfig from the remembered folder, and the getters read the current
 * fields.
 */
package com.talvario.cobblemongrassspawn.config;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClientConfig {
    private static final String CONFIG_FILE_NAME = "client.yml";
    private static final Yaml YAML;
    private static boolean customBattleMusic;
    private static double customBattleMusicVolume;
    private static Path configDir;

    static {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setPrettyFlow(true);
        dumperOptions.setIndent(2);
        YAML = new Yaml(dumperOptions);
        customBattleMusic = true;
        customBattleMusicVolume = 0.5;
    }

    private ClientConfig() {
    }

    public static void loadConfig(Path configDir) {
        Path modConfigDir = configDir.resolve("cobblemongrassspawn");
        // Stores the subfolder, not the argument, so reload must pass getParent to avoid appending
        // the subfolder twice.
        ClientConfig.configDir = modConfigDir;
        try {
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);
            if (!Files.exists(modConfigDir)) {
                Files.createDirectories(modConfigDir);
            }

            if (Files.exists(configPath)) {
                try {
                    String content = Files.readString(configPath);
                    Map<String, Object> data = YAML.load(content);
                    loadFromMap(data);
                    CobblemonGrassSpawn.LOGGER.debug("Client config loaded from {}", configPath);
                } catch (Exception e) {
                    CobblemonGrassSpawn.LOGGER.error("Error loading client config, using defaults", e);
                    // A broken file is not rewritten, so it keeps failing on every load until it
                    // is edited or deleted.
                    resetDefaults();
                }
            } else {
                resetDefaults();
                // Passes the parent directory because saveConfig resolves the subfolder itself;
                // the subfolder already exists at this point, which saveConfig needs since it does
                // not create it.
                saveConfig(configDir);
                CobblemonGrassSpawn.LOGGER.debug("Client config created at {}", configPath);
            }
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error creating client config directory", e);
            resetDefaults();
        }
    }

    private static void loadFromMap(Map<String, Object> data) {
        // Reset first so keys missing from the file fall back to defaults instead of keeping
        // values from a previous load; an empty file loads as null and gives pure defaults.
        resetDefaults();
        if (data == null) {
            return;
        }
        if (data.containsKey("customBattleMusic")) {
            // A non-boolean value throws ClassCastException, which loadConfig catches and answers
            // with defaults; an explicit null value fails unboxing with a NullPointerException and
            // has the same result.
            customBattleMusic = (Boolean) data.get("customBattleMusic");
        }
        if (data.containsKey("customBattleMusicVolume")) {
            // Out-of-range volumes are clamped, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0.
            customBattleMusicVolume = clampVolume(((Number) data.get("customBattleMusicVolume")).doubleValue());
        }
    }

    public static void saveConfig(Path configDir) {
        try {
            Path modConfigDir = configDir.resolve("cobblemongrassspawn");
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);

            Map<String, Object> data = new LinkedHashMap<>();
            data.put("customBattleMusic", customBattleMusic);
            data.put("customBattleMusicVolume", customBattleMusicVolume);

            String yaml = YAML.dump(data);
            Files.writeString(configPath, yaml);
            CobblemonGrassSpawn.LOGGER.debug("Client config saved to {}", configPath);
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error saving client config", e);
        }
    }

    public static void reload() {
        if (configDir != null) {
            loadConfig(configDir.getParent());
        } else {
            CobblemonGrassSpawn.LOGGER.warn("Cannot reload client config: configDir is null");
        }
    }

    public static boolean shouldPlayCustomBattleMusic() {
        return customBattleMusic;
    }

    public static float getCustomBattleMusicVolume() {
        return (float) customBattleMusicVolume;
    }

    private static void resetDefaults() {
        customBattleMusic = true;
        customBattleMusicVolume = 0.5;
    }

    private static double clampVolume(double volume) {
        return Math.max(0.0, Math.min(1.0, volume));
    }
}
