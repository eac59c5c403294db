/*
 * Declares the mod's deferred effect registry and fills it with one repel, one generic lure and
 * one lure for each LureType where hasPokemonType is true. register must run once before any
 * getter; until then REPEL and LURE are null and TYPE_LURES is empty. Callers map a LureType to
 * its effect through getLureEffect, and LureEffectHelper turns these suppliers into holders.
 */
package com.talvario.cobblemongrassspawn.effect;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.item.custom.LureType;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_7924;

public class ModMobEffects {
    public static final DeferredRegister<class_1291> MOB_EFFECTS = DeferredRegister.create("cobblemongrassspawn", class_7924.field_41208);
    public static RegistrySupplier<class_1291> REPEL;
    public static RegistrySupplier<class_1291> LURE;
    private static final EnumMap<LureType, RegistrySupplier<class_1291>> TYPE_LURES = new EnumMap<>(LureType.class);

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering mob effects for cobblemongrassspawn");
        REPEL = MOB_EFFECTS.register("repel", RepelMobEffect::new);
        LURE = MOB_EFFECTS.register("lure", LureMobEffect::new);
        for (LureType lureType : LureType.values()) {
            if (lureType.hasPokemonType()) {
                // Each type lure uses lureType.getName() as its registry id, and the same name
                // under effect.cobblemongrassspawn as its description key.
                TYPE_LURES.put(lureType, MOB_EFFECTS.register(lureType.getName(),
                        () -> new LureMobEffect("effect.cobblemongrassspawn." + lureType.getName())));
            }
        }
        // Submits every entry queued above to the registry.
        MOB_EFFECTS.register();
    }

    public static RegistrySupplier<class_1291> getLureEffect(LureType lureType) {
        if (lureType.hasPokemonType()) {
            return TYPE_LURES.get(lureType);
        }
        return LURE;
    }

    public static Collection<RegistrySupplier<class_1291>> getAllLureEffects() {
        // Builds a new list with LURE first, then the type lures in ordinal order, because EnumMap
        // iterates by ordinal.
        List<RegistrySupplier<class_1291>> effects = new ArrayList<>();
        effects.add(LURE);
        effects.addAll(TYPE_LURES.values());
        return effects;
    }

    public static Collection<RegistrySupplier<class_1291>> getTypeLureEffects() {
        // Returns the EnumMap's live values view rather than a copy.
        return TYPE_LURES.values();
    }
}
