/*
 * Declares the mod's items and queues them on one Architectury deferred register: three repels,
 * three general lures, and one lure for each LureType that carries a Pokémon type. register() must
 * run before any public supplier field or getTypeLures is read; until then the fields are null and
 * the map is empty. ModItemGroups reads these suppliers to fill its creative tab, and each item
 * gets its tier or type from the enum passed to its constructor.
 */
package com.talvario.cobblemongrassspawn.item;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.item.custom.Lure;
import com.talvario.cobblemongrassspawn.item.custom.LureType;
import com.talvario.cobblemongrassspawn.item.custom.Repel;
import com.talvario.cobblemongrassspawn.item.custom.RepelType;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Collection;
import java.util.EnumMap;

import net.minecraft.class_1792;
import net.minecraft.class_7924;

public class ModItems {
    public static final DeferredRegister<class_1792> ITEMS =
            DeferredRegister.create("cobblemongrassspawn", class_7924.field_41197);
    public static RegistrySupplier<class_1792> NORMAL_REPEL;
    public static RegistrySupplier<class_1792> SUPER_REPEL;
    public static RegistrySupplier<class_1792> MAX_REPEL;

    public static RegistrySupplier<class_1792> NORMAL_LURE;
    public static RegistrySupplier<class_1792> SUPER_LURE;
    public static RegistrySupplier<class_1792> MAX_LURE;

    /**
     * Holds only the typed lure variants, keyed by enum so values come back in declaration order;
     * the three general lures have their own fields.
     */
    private static final EnumMap<LureType, RegistrySupplier<class_1792>> TYPE_LURES = new EnumMap<>(LureType.class);

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering items for cobblemongrassspawn");
        NORMAL_REPEL = ITEMS.register("normal_repel", () ->
                new Repel(new class_1792.class_1793(), RepelType.NORMAL));
        SUPER_REPEL = ITEMS.register("super_repel", () ->
                new Repel(new class_1792.class_1793(), RepelType.SUPER));
        MAX_REPEL = ITEMS.register("max_repel", () ->
                new Repel(new class_1792.class_1793(), RepelType.MAX));

        NORMAL_LURE = ITEMS.register("normal_lure", () ->
                new Lure(new class_1792.class_1793(), LureType.NORMAL));
        SUPER_LURE = ITEMS.register("super_lure", () ->
                new Lure(new class_1792.class_1793(), LureType.SUPER));
        MAX_LURE = ITEMS.register("max_lure", () ->
                new Lure(new class_1792.class_1793(), LureType.MAX));

        // Each typed constant uses getName as its registry id, e.g. TYPE_FIRE becomes
        // fire_type_lure; NORMAL, SUPER and MAX are skipped because they were registered above and
        // would otherwise reuse the same ids.
        for (LureType lureType : LureType.values()) {
            if (lureType.hasPokemonType()) {
                TYPE_LURES.put(lureType,
                        ITEMS.register(lureType.getName(), () ->
                                new Lure(new class_1792.class_1793(), lureType)));
            }
        }

        // Submits every queued item entry to the game registry.
        ITEMS.register();
    }

    /**
     * Returns a live view of the map's values, not a copy, and it is empty before register() has
     * run.
     */
    public static Collection<RegistrySupplier<class_1792>> getTypeLures() {
        return TYPE_LURES.values();
    }
}
