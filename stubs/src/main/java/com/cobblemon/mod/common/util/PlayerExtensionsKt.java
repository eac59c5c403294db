// Stand-in for Cobblemon's PlayerExtensions facade: one party and spawner per player.
package com.cobblemon.mod.common.util;

import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_3222;

public final class PlayerExtensionsKt {
    private static final Map<UUID, PlayerPartyStore> PARTIES = new HashMap<>();
    private static final Map<UUID, PlayerSpawner> SPAWNERS = new HashMap<>();

    public static PlayerPartyStore party(class_3222 player) {
        return PARTIES.computeIfAbsent(player.method_5667(), id -> new PlayerPartyStore());
    }

    public static PlayerSpawner getSpawner(class_3222 player) {
        return SPAWNERS.computeIfAbsent(player.method_5667(), id -> new PlayerSpawner());
    }
}
