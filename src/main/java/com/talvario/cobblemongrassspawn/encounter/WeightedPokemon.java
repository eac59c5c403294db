package com.talvario.cobblemongrassspawn.encounter;

import com.cobblemon.mod.common.pokemon.Species;

/**
 * source holds a bucket name or the restricted-bonus tag, used for the rarity colour and logging.
 */
public record WeightedPokemon(Species species, double weight, String source) {
    public WeightedPokemon withWeight(double newWeight) {
        return new WeightedPokemon(this.species, newWeight, this.source);
    }
}
