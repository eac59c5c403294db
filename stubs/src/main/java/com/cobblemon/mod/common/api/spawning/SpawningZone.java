// Stand-in for Cobblemon's SpawningZone: block positions of a level.
package com.cobblemon.mod.common.api.spawning;

import java.util.List;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class SpawningZone {
    public final class_3218 level;
    public final List<class_2338> positions;

    public SpawningZone(class_3218 level, List<class_2338> positions) {
        this.level = level;
        this.positions = positions;
    }
}
