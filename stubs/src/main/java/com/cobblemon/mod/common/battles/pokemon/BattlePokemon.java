// Stand-in for Cobblemon's BattlePokemon: a Pokémon taking part in a battle.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BattlePokemon {
    private final Pokemon originalPokemon;

    // The stand-in fights no turns, so the effected copy and the after-battle entity operation are not used.
    public BattlePokemon(Pokemon originalPokemon, Pokemon effectedPokemon,
            Function1<? super PokemonEntity, Unit> postBattleEntityOperation) {
        this.originalPokemon = originalPokemon;
    }

    public Pokemon getOriginalPokemon() {
        return originalPokemon;
    }
}
