// Stand-in for Cobblemon's spawning zone generator: the positions of a cube.
package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import com.cobblemon.mod.common.api.spawning.spawner.SpawningZoneInput;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2338;

public class SpawningZoneGenerator {
    /**
     * Collects only positions; Cobblemon's zones also hold block and entity data.
     */
    public SpawningZone generate(PlayerSpawner spawner, SpawningZoneInput input) {
        List<class_2338> positions = new ArrayList<>();
        for (int x = 0; x < input.length; x++) {
            for (int y = 0; y < input.height; y++) {
                for (int z = 0; z < input.width; z++) {
                    positions.add(input.base.method_10069(x, y, z));
                }
            }
        }
        return new SpawningZone(input.world, positions);
    }
}
