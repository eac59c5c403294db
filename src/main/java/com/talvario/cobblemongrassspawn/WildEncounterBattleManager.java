/*
 * Server-side registry of the active wild-encounter battle per player UUID; registering again for
 * the same player replaces the old entry without tearing it down.
 */
package com.talvario.cobblemongrassspawn;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WildEncounterBattleManager {
    private static final Map<UUID, WildEncounterBattleInstance> ACTIVE_BY_PLAYER = new HashMap<>();

    private WildEncounterBattleManager() {
    }

    public static void register(WildEncounterBattleInstance instance) {
        ACTIVE_BY_PLAYER.put(instance.getPlayerId(), instance);
    }

    public static void unregister(WildEncounterBattleInstance instance) {
        // The two-argument remove deletes only if this exact instance is still mapped, so a stale
        // battle cannot drop a newer one for the same player.
        ACTIVE_BY_PLAYER.remove(instance.getPlayerId(), instance);
    }

    public static void cleanupPlayer(UUID playerId) {
        WildEncounterBattleInstance instance = ACTIVE_BY_PLAYER.remove(playerId);
        if (instance != null) {
            instance.discardWildEntity();
        }
    }
}
