package com.talvario.cobblemongrassspawn.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Built-in defaults for every setting in default.yml.
 */
public class ModConfig {
    /**
     * A fraction from 0 to 1, for example 0.08 is an 8% encounter chance.
     */
    public double encounterChance = 0.08;
    public double encounterChanceWater = 0.05;
    /**
     * Base shiny chance as 1/X. Higher values => lower probability.
     * Example: 82 => 1/82 ~ 1.22%
     */
    public int shinyChance = 512;
    /**
     * Shiny chance with lure as 1/X. Higher values => lower probability.
     * Example: 25 => 1/25 = 4%
     */
    public int shinyChanceWithLure = 128;
    /**
     * Aspect chance as 1/X (e.g., 50 means 1/50 chance).
     */
    public int aspectChance = 50;
    /**
     * Not clamped on load, so a negative value in the file is kept as written.
     */
    public int cooldown = 80;
    public boolean autoStartBattles = true;
    /**
     * Distance to despawn manual encounters if player moves too far away.
     */
    public double manualEncounterDespawnDistance = 24.0;
    /**
     * Multiplier for weight of Pokémon matching the lure type.
     */
    public double typeLureWeightMultiplier = 3.0;
    /**
     * Bucket weights keyed by bucket name.
     */
    public Map<String, Double> bucketWeights = new HashMap<>();
    /**
     * Durations are in ticks at 20 per second, so 7200 ticks is 6 minutes.
     */
    public int normalLureDuration = 7200;  // 6 min
    public int superLureDuration = 14400;  // 12 min
    public int maxLureDuration = 36000;    // 30 min
    public int typeLureDuration = 36000;   // 30 min
    public int normalRepelDuration = 7200;  // 6 min
    public int superRepelDuration = 14400; // 12 min
    public int maxRepelDuration = 36000;   // 30 min

    /**
     * Default buckets; a loaded file can only add buckets or change their weights.
     */
    public ModConfig() {
        bucketWeights.put("ultra-rare", 2.0);
        bucketWeights.put("rare", 10.0);
        bucketWeights.put("uncommon", 40.0);
        bucketWeights.put("common", 100.0);
    }
}
