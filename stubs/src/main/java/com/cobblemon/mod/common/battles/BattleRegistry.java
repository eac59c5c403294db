// Stand-in for Cobblemon's BattleRegistry: starts battles and keeps the running ones.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class BattleRegistry {
    private static final Map<UUID, PokemonBattle> BATTLES = new LinkedHashMap<>();

    public static BattleStartResult startBattle(BattleFormat format, BattleSide side1, BattleSide side2, boolean silent) {
        PokemonBattle battle = new PokemonBattle(side1, side2);
        for (BattleActor actor : battle.getActors()) {
            if (actor instanceof PlayerBattleActor && findByPlayer(actor.getUuid()) != null) {
                return new ErroredBattleStart("Player " + actor.getUuid() + " is already in a battle");
            }
        }
        BATTLES.put(battle.getBattleId(), battle);
        // Cobblemon tells the client by packets; this stub sets the local client's battle
        // directly.
        class_3222 localPlayer = class_310.method_1551().player;
        if (localPlayer != null && findByPlayer(localPlayer.method_5667()) == battle) {
            CobblemonClient.INSTANCE.setBattle(new ClientBattle(battle.getBattleId()));
        }
        return new BattleStartResult(battle);
    }

    public static PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        return findByPlayer(player.method_5667());
    }

    private static PokemonBattle findByPlayer(UUID playerId) {
        return BATTLES.values().stream().filter(battle -> battle.getActors().stream().anyMatch(
                actor -> actor instanceof PlayerBattleActor && actor.getUuid().equals(playerId))).findFirst().orElse(null);
    }

    public static PokemonBattle getBattle(UUID battleId) {
        return BATTLES.get(battleId);
    }

    public static void closeBattle(PokemonBattle battle) {
        BATTLES.remove(battle.getBattleId());
    }

    public static void clear() {
        BATTLES.clear();
    }
}
