/*
 * Client-side Fabric initializer that the loader calls at client startup; its hook registers no
 * handlers, items or renderers.
 */
package com.talvario.cobblemongrassspawn.fabric;

import net.fabricmc.api.ClientModInitializer;

public final class CobblemonGrassSpawnFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Nothing to register client-side.
    }
}
