/*
 * Registers the mod's single creative-mode tab through an Architectury deferred register. The
 * tab's icon and contents read ModItems suppliers inside lambdas, so ModItems.register() must have
 * run before the game builds and fills the tab, or those fields are still null. The tab entry is
 * only handed to the game registry by the final CREATIVE_TABS.register() call.
 */
package com.talvario.cobblemongrassspawn.item;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

public class ModItemGroups {
    public static final DeferredRegister<class_1761> CREATIVE_TABS =
            DeferredRegister.create("cobblemongrassspawn", class_7924.field_44688);

    /**
     * Holds null until register() runs; after that it is the supplier handle returned by the
     * deferred register, not the tab object itself.
     */
    public static RegistrySupplier<class_1761> GRASS_ENCOUNTER_ITEMS_GROUP;

    public static void register() {
        CobblemonGrassSpawn.LOGGER.debug("Registering item groups for cobblemongrassspawn");
        // The builder lambda runs only when the deferred register creates the entry, so nothing
        // here touches ModItems at call time.
        GRASS_ENCOUNTER_ITEMS_GROUP = CREATIVE_TABS.register("cobblemongrassspawn_items", () -> class_1761.method_47307(null, -1)
                .method_47320(() -> new class_1799(ModItems.NORMAL_REPEL.get()))
                .method_47321(class_2561.method_43471("itemgroup.cobblemongrassspawn.items"))
                .method_47317((parameters, output) -> {
                    output.method_45421(ModItems.NORMAL_REPEL.get());
                    output.method_45421(ModItems.SUPER_REPEL.get());
                    output.method_45421(ModItems.MAX_REPEL.get());
                    output.method_45421(ModItems.NORMAL_LURE.get());
                    output.method_45421(ModItems.SUPER_LURE.get());
                    output.method_45421(ModItems.MAX_LURE.get());
                    // Typed lures come last, in LureType declaration order, because getTypeLures
                    // reads an EnumMap.
                    ModItems.getTypeLures().forEach(item -> output.method_45421(item.get()));
                })
                .method_47324());

        // Without this call the tab queued above never reaches the game registry.
        CREATIVE_TABS.register();
    }
}
