// Stand-in for Cobblemon's spawner config: the spawn buckets.
package com.cobblemon.mod.common.api.spawning;

import java.util.List;

public class BestSpawnerConfig {
    private final List<SpawnBucket> buckets = List.of(
            new SpawnBucket("common", 90F),
            new SpawnBucket("uncommon", 7F),
            new SpawnBucket("rare", 2.5F),
            new SpawnBucket("ultra-rare", 0.5F));

    public List<SpawnBucket> getBuckets() {
        return buckets;
    }
}
