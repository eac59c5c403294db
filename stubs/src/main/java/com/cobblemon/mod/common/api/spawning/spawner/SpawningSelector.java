// Stand-in for Cobblemon's spawning selector: each fitting detail's bucket share.
package com.cobblemon.mod.common.api.spawning.spawner;

import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.position.AreaSpawnablePosition;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2248;

public class SpawningSelector {
    public Map<SpawnDetail, Float> getProbabilities(PlayerSpawner spawner, SpawnBucket bucket,
            List<AreaSpawnablePosition> positions) {
        Set<class_2248> blocks = new HashSet<>();
        positions.forEach(position -> blocks.add(position.block));
        List<SpawnDetail> fitting = new ArrayList<>();
        float total = 0F;
        for (SpawnDetail detail : CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL().getDetails()) {
            if (detail instanceof PokemonSpawnDetail && detail.isValid() && detail.getBucket() != null
                    && detail.getBucket().getName().equals(bucket.getName())
                    && (detail.getNeededBlock() == null || blocks.contains(detail.getNeededBlock()))) {
                fitting.add(detail);
                total += detail.getWeight();
            }
        }
        Map<SpawnDetail, Float> probabilities = new LinkedHashMap<>();
        for (SpawnDetail detail : fitting) {
            probabilities.put(detail, total > 0F ? detail.getWeight() / total : 0F);
        }
        return probabilities;
    }
}
