// Stand-in for Cobblemon's SpawningZoneInput: a level and a cube in it.
package com.cobblemon.mod.common.api.spawning.spawner;

import com.cobblemon.mod.common.api.spawning.SpawnCause;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class SpawningZoneInput {
    public final class_3218 world;
    public final class_2338 base;
    public final int length;
    public final int height;
    public final int width;

    /**
     * The cause is dropped, unlike Cobblemon's input, which keeps it.
     */
    public SpawningZoneInput(SpawnCause cause, class_3218 world, int baseX, int baseY, int baseZ,
            int length, int height, int width) {
        this.world = world;
        this.base = new class_2338(baseX, baseY, baseZ);
        this.length = length;
        this.height = height;
        this.width = width;
    }
}
