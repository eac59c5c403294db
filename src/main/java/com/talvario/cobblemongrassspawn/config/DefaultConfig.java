/*
 * Holds the server-wide ModConfig as one static reference, loaded from default.yml in a
 * cobblemongrassspawn subfolder and exposed through static getters. loadConfig creates the folder
 * and parses the file into a fresh ModConfig that it swaps in, or writes defaults when the file is
 * missing. Any read, parse or conversion failure replaces the whole config with defaults rather
 * than keeping the previous one. reload, used by the /grassspawn reload command, replays
 * loadConfig from the remembered folder.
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

public class DefaultConfig {
    private static final String CONFIG_FILE_NAME = "default.yml";
    private static final Yaml YAML;
    /**
     * Replaced as a whole on each load rather than mutated, so code holding an object obtained
     * earlier from getConfig keeps seeing the old values.
     */
    private static ModConfig config;
    private static Path configDir; // Save directory for reload

    static {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setPrettyFlow(true);
        dumperOptions.setIndent(2);
        YAML = new Yaml(dumperOptions);
        config = new ModConfig();
    }

    public static void loadConfig(Path configDir) {
        // Path configuration will be in cobblemongrassspawn folder
        Path modConfigDir = configDir.resolve("cobblemongrassspawn");
        DefaultConfig.configDir = modConfigDir; // Save para reload
        try {
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);
            
            // Create directory if it doesn't exist
            if (!Files.exists(modConfigDir)) {
                Files.createDirectories(modConfigDir);
            }

            if (Files.exists(configPath)) {
                try {
                    String content = Files.readString(configPath);
                    Map<String, Object> data = YAML.load(content);
                    // The new object is assigned only after every key has converted, so a bad
                    // value never leaves a half-applied config; the catch below then installs
                    // defaults.
                    config = loadFromMap(data);
                    CobblemonGrassSpawn.LOGGER.debug("Configuración cargada desde {}", configPath);
                } catch (Exception e) {
                    CobblemonGrassSpawn.LOGGER.error("Error al cargar la configuración, usando valores por defecto", e);
                    config = new ModConfig();
                }
            } else {
                config = new ModConfig();
                // Passes the parent, since saveConfig appends the subfolder itself and relies on
                // it having been created above.
                saveConfig(configDir);
                CobblemonGrassSpawn.LOGGER.debug("Archivo de configuración creado en {}", configPath);
            }
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error al crear directorio de configuración", e);
            config = new ModConfig();
        }
    }

    /**
     * Starts from a default ModConfig so each absent key keeps its default; an empty file gives
     * null data and thus pure defaults.
     */
    private static ModConfig loadFromMap(Map<String, Object> data) {
        ModConfig cfg = new ModConfig();
        if (data == null) return cfg;
        // Values go through Number, so YAML integers and floats both work. intValue truncates,
        // e.g. a cooldown of 80.9 becomes 80. A string or null value throws, and the load falls
        // back to defaults.
        if (data.containsKey("encounterChance")) cfg.encounterChance = ((Number) data.get("encounterChance")).doubleValue();
        if (data.containsKey("encounterChanceWater")) cfg.encounterChanceWater = ((Number) data.get("encounterChanceWater")).doubleValue();
        if (data.containsKey("shinyChance")) cfg.shinyChance = ((Number) data.get("shinyChance")).intValue();
        if (data.containsKey("shinyChanceWithLure")) cfg.shinyChanceWithLure = ((Number) data.get("shinyChanceWithLure")).intValue();
        if (data.containsKey("aspectChance")) cfg.aspectChance = ((Number) data.get("aspectChance")).intValue();
        if (data.containsKey("cooldown")) cfg.cooldown = ((Number) data.get("cooldown")).intValue();
        // autoStartBattles must be a YAML boolean; anything else, including an empty value, throws
        // and fails the whole load.
        if (data.containsKey("autoStartBattles")) cfg.autoStartBattles = (Boolean) data.get("autoStartBattles");
        if (data.containsKey("manualEncounterDespawnDistance")) cfg.manualEncounterDespawnDistance = ((Number) data.get("manualEncounterDespawnDistance")).doubleValue();
        if (data.containsKey("typeLureWeightMultiplier")) cfg.typeLureWeightMultiplier = ((Number) data.get("typeLureWeightMultiplier")).doubleValue();
        if (data.containsKey("bucketWeights")) {
            Map<String, Object> weights = (Map<String, Object>) data.get("bucketWeights");
            // File entries are merged into the default bucket map. A file listing only rare: 5
            // yields rare 5.0, with ultra-rare 2.0, uncommon 40.0 and common 100.0 kept. A
            // bucketWeights key with no value leaves the defaults untouched, while a null weight
            // fails the load.
            if (weights != null) weights.forEach((k, v) -> cfg.bucketWeights.put(k, ((Number) v).doubleValue()));
        }
        if (data.containsKey("normalLureDuration")) cfg.normalLureDuration = ((Number) data.get("normalLureDuration")).intValue();
        if (data.containsKey("superLureDuration")) cfg.superLureDuration = ((Number) data.get("superLureDuration")).intValue();
        if (data.containsKey("maxLureDuration")) cfg.maxLureDuration = ((Number) data.get("maxLureDuration")).intValue();
        if (data.containsKey("typeLureDuration")) cfg.typeLureDuration = ((Number) data.get("typeLureDuration")).intValue();
        if (data.containsKey("normalRepelDuration")) cfg.normalRepelDuration = ((Number) data.get("normalRepelDuration")).intValue();
        if (data.containsKey("superRepelDuration")) cfg.superRepelDuration = ((Number) data.get("superRepelDuration")).intValue();
        if (data.containsKey("maxRepelDuration")) cfg.maxRepelDuration = ((Number) data.get("maxRepelDuration")).intValue();
        return cfg;
    }

    /**
     * Writes the current config back, so saving after a load preserves the loaded values. It does
     * not create the folder, so a missing one ends in a logged IOException and no file.
     */
    public static void saveConfig(Path configDir) {
        try {
            Path modConfigDir = configDir.resolve("cobblemongrassspawn");
            Path configPath = modConfigDir.resolve(CONFIG_FILE_NAME);
            
            // Convertir la configuración a un mapa ordenado
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("encounterChance", config.encounterChance);
            data.put("encounterChanceWater", config.encounterChanceWater);
            data.put("shinyChance", config.shinyChance);
            data.put("shinyChanceWithLure", config.shinyChanceWithLure);
            data.put("aspectChance", config.aspectChance);
            data.put("cooldown", config.cooldown);
            data.put("autoStartBattles", config.autoStartBattles);
            data.put("manualEncounterDespawnDistance", config.manualEncounterDespawnDistance);
            data.put("typeLureWeightMultiplier", config.typeLureWeightMultiplier);
            // The map is written as a nested YAML block, which loadFromMap reads back as
            // bucketWeights.
            data.put("bucketWeights", config.bucketWeights);
            data.put("normalLureDuration", config.normalLureDuration);
            data.put("superLureDuration", config.superLureDuration);
            data.put("maxLureDuration", config.maxLureDuration);
            data.put("typeLureDuration", config.typeLureDuration);
            data.put("normalRepelDuration", config.normalRepelDuration);
            data.put("superRepelDuration", config.superRepelDuration);
            data.put("maxRepelDuration", config.maxRepelDuration);
            
            String yaml = YAML.dump(data);
            Files.writeString(configPath, yaml);
            CobblemonGrassSpawn.LOGGER.debug("Configuración guardada en {}", configPath);
        } catch (IOException e) {
            CobblemonGrassSpawn.LOGGER.error("Error al guardar la configuración", e);
        }
    }

    /**
     * Returns the live object, so changes made through it are seen by every getter and by
     * saveConfig until the next load replaces it.
     */
    public static ModConfig getConfig() {
        return config;
    }

    public static double getEncounterChance() {
        return config.encounterChance;
    }

    public static double getEncounterChanceWater() {
        return config.encounterChanceWater;
    }

    public static int getShinyChance() {
        return config.shinyChance;
    }

    public static int getShinyChanceWithLure() {
        return config.shinyChanceWithLure;
    }

    public static int getAspectChance() {
        return config.aspectChance;
    }

    public static int getCooldown() {
        return config.cooldown;
    }

    public static boolean shouldAutoStartBattles() {
        return config.autoStartBattles;
    }

    public static double getManualEncounterDespawnDistance() {
        return config.manualEncounterDespawnDistance;
    }

    public static double getTypeLureWeightMultiplier() {
        return config.typeLureWeightMultiplier;
    }

    /**
     * Returns the live map; callers that modify it change the weights for everyone until the next
     * load.
     */
    public static Map<String, Double> getBucketWeights() {
        return config.bucketWeights;
    }

    public static void reload() {
        // Recargar desde disco desde la ubicación guardada
        if (configDir != null) {
            loadConfig(configDir.getParent()); // Pasar el padre porque loadConfig agrega "cobblemongrassspawn"
        } else {
            CobblemonGrassSpawn.LOGGER.warn("No se puede recargar la configuración: configDir es null");
        }
    }

    /**
     * The durations are plain ints taken from the file as-is; nothing here checks that they are
     * positive or ordered.
     */
    public static int getNormalLureDuration() {
        return config.normalLureDuration;
    }

    public static int getSuperLureDuration() {
        return config.superLureDuration;
    }

    public static int getMaxLureDuration() {
        return config.maxLureDuration;
    }

    public static int getTypeLureDuration() {
        return config.typeLureDuration;
    }

    public static int getNormalRepelDuration() {
        return config.normalRepelDuration;
    }

    public static int getSuperRepelDuration() {
        return config.superRepelDuration;
    }

    public static int getMaxRepelDuration() {
        return config.maxRepelDuration;
    }
}
