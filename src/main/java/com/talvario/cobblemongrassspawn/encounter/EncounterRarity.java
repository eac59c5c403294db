/*
 * Rarity tiers, each pairing a source string used for lookup with a packed RGB display colour.
 */
package com.talvario.cobblemongrassspawn.encounter;

public enum EncounterRarity {
    COMMON("common", 0xFFFFFF),
    UNCOMMON("uncommon", 0x55AAFF),
    RARE("rare", 0xAA55FF),
    ULTRA_RARE("ultra-rare", 0xFFD700),
    TYPE_LURE_RESTRICTED_BONUS("type-lure-restricted-bonus", 0xFF4500);

    private final String source;
    private final int color;

    EncounterRarity(String source, int color) {
        this.source = source;
        this.color = color;
    }

    public int color() {
        return color;
    }

    /**
     * Matches ignoring case, so "Ultra-Rare" gives ULTRA_RARE. Unknown or null input falls back to
     * COMMON, because equalsIgnoreCase(null) is false.
     */
    public static EncounterRarity fromSource(String source) {
        for (EncounterRarity rarity : values()) {
            if (rarity.source.equalsIgnoreCase(source)) {
                return rarity;
            }
        }
        return COMMON;
    }
}
