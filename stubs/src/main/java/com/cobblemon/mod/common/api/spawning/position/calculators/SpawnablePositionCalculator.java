// Stand-in for Cobblemon's SpawnablePositionCalculator: is a position spawnable.
package com.cobblemon.mod.common.api.spawning.position.calculators;

import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public interface SpawnablePositionCalculator {
    Companion Companion = new Companion();

    boolean accepts(class_3218 level, class_2338 pos);

    final class Companion {
        private final List<SpawnablePositionCalculator> prioritizedAreaCalculators = List.of(
                (level, pos) -> level.method_8320(pos).method_27852(class_2246.field_10382),
                (level, pos) -> level.method_8320(pos).getBlock().isSolid()
                        && !level.method_8320(pos.method_10084()).getBlock().isSolid()
                        && !level.method_8320(pos.method_10084()).method_27852(class_2246.field_10382));

        public List<SpawnablePositionCalculator> getPrioritizedAreaCalculators() {
            return prioritizedAreaCalculators;
        }
    }
}
