// Stand-in for Cobblemon's SpawnCause: a spawner acting for a player.
package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import net.minecraft.class_3222;

public class SpawnCause {
    // Nothing in the stand-in's spawning reads the cause, so it keeps no state.
    public SpawnCause(PlayerSpawner spawner, class_3222 entity) {
    }
}
