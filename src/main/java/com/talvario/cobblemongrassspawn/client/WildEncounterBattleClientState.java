/*
 * Client-side record of which battle ids are wild encounters; it also drives the battle music
 * through WildBattleSoundManager and forwards each client tick to it.
 */
package com.talvario.cobblemongrassspawn.client;

import com.talvario.cobblemongrassspawn.config.ClientConfig;

import dev.architectury.event.events.client.ClientTickEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class WildEncounterBattleClientState {
    private static final Set<UUID> WILD_ENCOUNTER_BATTLES = new HashSet<>();

    private WildEncounterBattleClientState() {
    }

    public static void markWildEncounterBattle(UUID battleId) {
        WILD_ENCOUNTER_BATTLES.add(battleId);
        // Music starts only if it is enabled at mark time; turning the option on later in the same
        // battle does not start it, because tick returns while no battle id is active.
        if (ClientConfig.shouldPlayCustomBattleMusic()) {
            WildBattleSoundManager.start(battleId);
        }
    }

    public static boolean isWildEncounterBattle(UUID battleId) {
        return WILD_ENCOUNTER_BATTLES.contains(battleId);
    }

    public static void unmarkWildEncounterBattle(UUID battleId) {
        WILD_ENCOUNTER_BATTLES.remove(battleId);
        WildBattleSoundManager.stop(battleId);
    }

    public static void clientTick() {
        WildBattleSoundManager.tick();
    }

    public static void registerClientEvents() {
        ClientTickEvent.CLIENT_POST.register(client -> clientTick());
    }
}
