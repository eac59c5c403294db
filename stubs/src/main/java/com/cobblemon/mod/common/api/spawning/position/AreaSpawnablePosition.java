// Stand-in for Cobblemon's AreaSpawnablePosition: the block of a spawnable position.
package com.cobblemon.mod.common.api.spawning.position;

import net.minecraft.class_2248;

public class AreaSpawnablePosition {
    public final class_2248 block;

    public AreaSpawnablePosition(class_2248 block) {
        this.block = block;
    }
}
