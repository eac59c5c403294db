package com.talvario.cobblemongrassspawn.mixin;

import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side hook that draws a wild encounter Pokémon glowing in the colour its glow message
 * gave; every other entity keeps its own glow and team colour.
 */
@Mixin(value = class_1297.class, remap = false)
public abstract class EntityGlowMixin {

    /**
     * For a Pokémon with a glow colour, method_5851 returns true at once. For every other entity
     * the original method runs unchanged.
     */
    @Inject(method = "method_5851", at = @At("HEAD"), cancellable = true, remap = false)
    private void barto_glowWildEncounter(CallbackInfoReturnable<Boolean> cir) {
        if (barto_getGlowColor() != null) {
            cir.setReturnValue(true);
        }
    }

    /**
     * A null colour leaves the entity's own colour in place.
     */
    @Inject(method = "method_22861", at = @At("HEAD"), cancellable = true, remap = false)
    private void barto_wildEncounterGlowColor(CallbackInfoReturnable<Integer> cir) {
        Integer color = barto_getGlowColor();
        if (color != null) {
            cir.setReturnValue(color);
        }
    }

    /**
     * The glow state is keyed by the Pokémon's id, not the entity's, as the glow message sends it.
     */
    @Unique
    private Integer barto_getGlowColor() {
        // The hook sits on every class_1297, so the cast through Object is needed for the
        // instanceof. Anything that is not a PokemonEntity gets null.
        if ((Object) this instanceof PokemonEntity pokemonEntity) {
            return WildEncounterGlowClientState.getGlowColor(pokemonEntity.getPokemon().getUuid());
        }
        return null;
    }
}
