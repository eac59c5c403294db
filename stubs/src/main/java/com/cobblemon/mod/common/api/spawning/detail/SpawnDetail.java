// Stand-in for Cobblemon's SpawnDetail: bucket, weight, validity, needed block.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import net.minecraft.class_2248;

public abstract class SpawnDetail {
    private final SpawnBucket bucket;
    private final float weight;
    private final class_2248 neededBlock;
    private boolean valid = true;

    protected SpawnDetail(SpawnBucket bucket, float weight, class_2248 neededBlock) {
        this.bucket = bucket;
        this.weight = weight;
        this.neededBlock = neededBlock;
    }

    public SpawnBucket getBucket() {
        return bucket;
    }

    public float getWeight() {
        return weight;
    }

    // Null when the detail can spawn on any spawnable block.
    public class_2248 getNeededBlock() {
        return neededBlock;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
