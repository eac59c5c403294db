/*
 * Static helpers that turn the lure effects registered in ModMobEffects into registry holders and
 * check a player against them. Every lookup goes through getReference, which asks the MOB_EFFECTS
 * registrar for the holder matching a supplier's id, so ModMobEffects.register must already have
 * run.
 */
package com.talvario.cobblemongrassspawn.effect;

import com.talvario.cobblemongrassspawn.item.custom.LureType;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

public final class LureEffectHelper {
    private LureEffectHelper() {
    }

    public static class_6880<class_1291> getReference(RegistrySupplier<class_1291> input) {
        return ModMobEffects.MOB_EFFECTS.getRegistrar().getHolder(input.getId());
    }

    public static class_6880<class_1291> getEffectReference(LureType lureType) {
        return getReference(ModMobEffects.getLureEffect(lureType));
    }

    public static class_1293 getActiveEffect(class_3222 player) {
        // Checks the generic LURE first, then the type lures in LureType order. It returns the
        // first effect for which method_6112 gives non-null, or null if there is none.
        for (RegistrySupplier<class_1291> effect : ModMobEffects.getAllLureEffects()) {
            class_1293 activeEffect = player.method_6112(getReference(effect));
            if (activeEffect != null) {
                return activeEffect;
            }
        }

        return null;
    }

    public static LureType getActiveLureType(class_3222 player) {
        // All lure types without a Pokémon type resolve to LURE, so an active generic lure reports
        // the first such constant in declaration order.
        for (LureType lureType : LureType.values()) {
            if (player.method_6059(getEffectReference(lureType))) {
                return lureType;
            }
        }

        return null;
    }

    public static void removeAll(class_3222 player) {
        for (RegistrySupplier<class_1291> effect : ModMobEffects.getAllLureEffects()) {
            player.method_6016(getReference(effect));
        }
    }
}
