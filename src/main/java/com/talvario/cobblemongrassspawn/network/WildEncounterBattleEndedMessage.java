/*
 * Server-to-client payload carrying a battle UUID, telling the client that a wild-encounter battle
 * is over. The codec writes and reads only that UUID. On receipt, handle removes the id from
 * WildEncounterBattleClientState, so the run-button interception no longer applies to that battle.
 * It is the counterpart of WildEncounterBattleStartedMessage, which marks the same kind of id.
 */
package com.talvario.cobblemongrassspawn.network;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class WildEncounterBattleEndedMessage implements class_8710 {
    /**
     * The identifier must be unique within the namespace and differs from the started message only
     * in its path. ModNetworking registers this TYPE on both sides.
     */
    public static final class_8710.class_9154<WildEncounterBattleEndedMessage> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(
                    "cobblemongrassspawn",
                    "wild_encounter_battle_ended"
            ));

    /**
     * Encoder and decoder have to handle the same fields in the same order; here that is the
     * single battleId.
     */
    public static final class_9139<class_9129, WildEncounterBattleEndedMessage> STREAM_CODEC =
            class_9139.method_56437(
                    (class_9129 buf, WildEncounterBattleEndedMessage packet) -> buf.method_10797(packet.battleId),
                    (class_9129 buf) -> new WildEncounterBattleEndedMessage(buf.method_10790())
            );

    private final UUID battleId;

    public WildEncounterBattleEndedMessage(UUID battleId) {
        this.battleId = battleId;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Called by the receiver ModNetworking registers on the client. The context is not used.
     */
    public void handle(NetworkManager.PacketContext context) {
        WildEncounterBattleClientState.unmarkWildEncounterBattle(this.battleId);
        CobblemonGrassSpawn.LOGGER.debug("Client unmarked wild encounter battle {}", this.battleId);
    }
}
