// Stand-in for Cobblemon's SpawnBucket: a named rarity with a weight.
package com.cobblemon.mod.common.api.spawning;

public class SpawnBucket {
    private final String name;
    private final float weight;

    public SpawnBucket(String name, float weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public float getWeight() {
        return weight;
    }
}
