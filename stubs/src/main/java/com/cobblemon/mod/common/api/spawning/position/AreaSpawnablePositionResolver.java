// Stand-in for Cobblemon's position resolver: zone positions a calculator accepts.
package com.cobblemon.mod.common.api.spawning.position;

import com.cobblemon.mod.common.api.spawning.SpawningZone;
import com.cobblemon.mod.common.api.spawning.position.calculators.SpawnablePositionCalculator;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2338;

public class AreaSpawnablePositionResolver {
    public List<AreaSpawnablePosition> resolve(PlayerSpawner spawner, List<SpawnablePositionCalculator> calculators,
            SpawningZone zone) {
        List<AreaSpawnablePosition> result = new ArrayList<>();
        for (class_2338 pos : zone.positions) {
            for (SpawnablePositionCalculator calculator : calculators) {
                if (calculator.accepts(zone.level, pos)) {
                    // Each position keeps only its block here; Cobblemon's spawnable positions
                    // carry more context, such as light.
                    result.add(new AreaSpawnablePosition(zone.level.method_8320(pos).getBlock()));
                    break;
                }
            }
        }
        return result;
    }
}
