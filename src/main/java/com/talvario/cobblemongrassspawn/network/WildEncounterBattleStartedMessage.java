/*
 * Server-to-client payload carrying a battle UUID, telling the client that a battle is a wild
 * encounter. The codec writes and reads only that UUID. On receipt, handle adds the id to
 * WildEncounterBattleClientState, which is the check the run-button mixin makes before it turns a
 * run click into a forfeit. WildEncounterBattleEndedMessage removes the id again.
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

public class WildEncounterBattleStartedMessage implements class_8710 {
    /**
     * The identifier must be unique within the namespace and differs from the ended message only
     * in its path. ModNetworking registers this TYPE on both sides.
     */
    public static final class_8710.class_9154<WildEncounterBattleStartedMessage> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(
                    "cobblemongrassspawn",
                    "wild_encounter_battle_started"
            ));

    /**
     * Encoder and decoder have to handle the same fields in the same order; here that is the
     * single battleId.
     */
    public static final class_9139<class_9129, WildEncounterBattleStartedMessage> STREAM_CODEC =
            class_9139.method_56437(
                    (class_9129 buf, WildEncounterBattleStartedMessage packet) -> buf.method_10797(packet.battleId),
                    (class_9129 buf) -> new WildEncounterBattleStartedMessage(buf.method_10790())
            );

    private final UUID battleId;

    public WildEncounterBattleStartedMessage(UUID battleId) {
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
        WildEncounterBattleClientState.markWildEncounterBattle(this.battleId);
        CobblemonGrassSpawn.LOGGER.debug("Client marked wild encounter battle {}", this.battleId);
    }
}
