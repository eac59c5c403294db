// Stand-in for Cobblemon's CobblemonSpawnPools object: the world spawn pool.
package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.spawning.detail.SpawnPool;

public final class CobblemonSpawnPools {
    public static final CobblemonSpawnPools INSTANCE = new CobblemonSpawnPools();
    private final SpawnPool worldSpawnPool = new SpawnPool();

    public SpawnPool getWORLD_SPAWN_POOL() {
        return worldSpawnPool;
    }
}
