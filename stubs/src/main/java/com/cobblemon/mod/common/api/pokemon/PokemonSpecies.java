// Stand-in for Cobblemon's PokemonSpecies: the registered species by name.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PokemonSpecies {
    private static final Map<String, Species> SPECIES = new LinkedHashMap<>();

    /**
     * Species are registered by hand here; Cobblemon loads them from data.
     */
    public static void register(Species species) {
        SPECIES.put(species.getName().toLowerCase(Locale.ROOT), species);
    }

    public static Species getByName(String name) {
        return name == null ? null : SPECIES.get(name.toLowerCase(Locale.ROOT));
    }

    public static Collection<Species> getSpecies() {
        return SPECIES.values();
    }

    public static void clear() {
        SPECIES.clear();
    }
}
