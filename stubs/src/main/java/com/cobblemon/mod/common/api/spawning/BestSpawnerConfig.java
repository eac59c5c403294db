// Stand-in for Cobblemon's spawner config: the spawn buckets.
package com.cobblemon.mod.common.api.spawning;

import java.util.List;

public class BestSpawnerConfig {
    /**
     * Fixed here; Cobblemon loads buckets from config.
     */
    private final List<SpawnBucket> buckets = List.of(
            new SpawnBucket("common"),
            new SpawnBucket("uncommon"),
            new SpawnBucket("rare"),
            new SpawnBucket("ultra-rare"));

    public List<SpawnBucket> getBuckets() {
        return buckets;
    }
}
