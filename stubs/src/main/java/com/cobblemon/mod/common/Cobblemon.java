// Stand-in for Cobblemon's Cobblemon object: the zone generator and position resolver.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.spawning.SpawningZoneGenerator;
import com.cobblemon.mod.common.api.spawning.position.AreaSpawnablePositionResolver;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();

    public SpawningZoneGenerator getSpawningZoneGenerator() {
        return new SpawningZoneGenerator();
    }

    public AreaSpawnablePositionResolver getAreaSpawnablePositionResolver() {
        return new AreaSpawnablePositionResolver();
    }
}
