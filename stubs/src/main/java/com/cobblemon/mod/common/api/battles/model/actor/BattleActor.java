// Stand-in for Cobblemon's BattleActor: a battle participant, its Pokémon and choices.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.ShowdownActionResponse;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.List;
import java.util.UUID;

public abstract class BattleActor {
    private final UUID uuid;
    private final List<BattlePokemon> pokemonList;
    private List<ShowdownActionResponse> responses = List.of();

    protected BattleActor(UUID uuid, List<BattlePokemon> pokemonList) {
        this.uuid = uuid;
        this.pokemonList = pokemonList;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isForPokemon(PokemonEntity entity) {
        return pokemonList.stream().anyMatch(battlePokemon -> battlePokemon.getOriginalPokemon() == entity.getPokemon());
    }

    public List<ShowdownActionResponse> getResponses() {
        return responses;
    }

    public void setResponses(List<ShowdownActionResponse> responses) {
        this.responses = List.copyOf(responses);
    }
}
