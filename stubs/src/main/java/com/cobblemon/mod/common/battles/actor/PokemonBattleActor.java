// Stand-in for Cobblemon's PokemonBattleActor: a wild Pokémon in battle.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.ai.StrongBattleAI;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.List;
import java.util.UUID;

public class PokemonBattleActor extends BattleActor {
    // The stand-in's battles have no turns, so the flee distance and the AI are not used.
    public PokemonBattleActor(UUID uuid, BattlePokemon pokemon, float fleeDistance, StrongBattleAI ai) {
        super(uuid, List.of(pokemon));
    }
}
