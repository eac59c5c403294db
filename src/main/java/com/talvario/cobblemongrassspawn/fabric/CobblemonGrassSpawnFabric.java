/*
 * Fabric entry point that, when the loader initializes the mod, hands all setup to
 * CobblemonGrassSpawn.init().
 */
package com.talvario.cobblemongrassspawn.fabric;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import net.fabricmc.api.ModInitializer;

public final class CobblemonGrassSpawnFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CobblemonGrassSpawn.init();
    }
}
