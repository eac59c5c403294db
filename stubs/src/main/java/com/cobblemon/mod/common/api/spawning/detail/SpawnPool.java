// Stand-in for Cobblemon's SpawnPool: a list of spawn details.
package com.cobblemon.mod.common.api.spawning.detail;

import java.util.ArrayList;
import java.util.List;

public class SpawnPool {
    private final List<SpawnDetail> details = new ArrayList<>();

    public List<SpawnDetail> getDetails() {
        return details;
    }

    public void add(SpawnDetail detail) {
        details.add(detail);
    }

    public void clear() {
        details.clear();
    }
}
