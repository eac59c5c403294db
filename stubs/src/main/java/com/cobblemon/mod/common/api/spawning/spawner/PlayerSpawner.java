// Stand-in for Cobblemon's PlayerSpawner: the spawner around a player.
package com.cobblemon.mod.common.api.spawning.spawner;

public class PlayerSpawner {
    private final SpawningSelector selector = new SpawningSelector();

    public SpawningSelector getSelector() {
        return selector;
    }
}
