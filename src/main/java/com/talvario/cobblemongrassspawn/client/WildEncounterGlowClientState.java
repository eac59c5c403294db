/*
 * Client-side map from Pokémon id to glow color; marking again overwrites the color, and
 * getGlowColor returns null for any id not marked, so callers must handle null.
 */
package com.talvario.cobblemongrassspawn.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WildEncounterGlowClientState {
    private static final Map<UUID, Integer> GLOWING_POKEMON = new HashMap<>();

    private WildEncounterGlowClientState() {
    }

    public static void markGlowing(UUID pokemonId, int color) {
        GLOWING_POKEMON.put(pokemonId, color);
    }

    public static void unmarkGlowing(UUID pokemonId) {
        GLOWING_POKEMON.remove(pokemonId);
    }

    public static Integer getGlowColor(UUID pokemonId) {
        return GLOWING_POKEMON.get(pokemonId);
    }
}
