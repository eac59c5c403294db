// Stand-in for Cobblemon's BestSpawner object: the spawner config.
package com.cobblemon.mod.common.api.spawning;

public final class BestSpawner {
    public static final BestSpawner INSTANCE = new BestSpawner();
    private final BestSpawnerConfig config = new BestSpawnerConfig();

    public BestSpawnerConfig getConfig() {
        return config;
    }
}
