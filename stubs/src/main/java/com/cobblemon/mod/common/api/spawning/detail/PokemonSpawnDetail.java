// Stand-in for Cobblemon's PokemonSpawnDetail: a spawn entry for a species.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import net.minecraft.class_2248;

public class PokemonSpawnDetail extends SpawnDetail {
    private final PokemonProperties pokemon;

    /**
     * Built in code here; Cobblemon loads spawn details from data.
     */
    public PokemonSpawnDetail(String species, SpawnBucket bucket, float weight, class_2248 neededBlock) {
        super(bucket, weight, neededBlock);
        this.pokemon = new PokemonProperties(species);
    }

    public PokemonProperties getPokemon() {
        return pokemon;
    }
}
