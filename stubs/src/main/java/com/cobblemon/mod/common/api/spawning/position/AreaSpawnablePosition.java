// Stand-in for Cobblemon's AreaSpawnablePosition: a spawnable position and its block.
package com.cobblemon.mod.common.api.spawning.position;

import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class AreaSpawnablePosition {
    public final class_2338 pos;
    public final class_2248 block;

    public AreaSpawnablePosition(class_2338 pos, class_2248 block) {
        this.pos = pos;
        this.block = block;
    }
}
