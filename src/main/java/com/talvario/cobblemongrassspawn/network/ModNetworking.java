/*
 * Registers the three server-to-client payloads with Architectury's NetworkManager. In a client
 * environment each payload type gets a receiver that passes the decoded packet to its own handle
 * method. In any other environment only the type and codec are registered, because that side sends
 * these messages but never receives them. register has to run before any of these messages is sent
 * or received.
 */
package com.talvario.cobblemongrassspawn.network;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

/**
 * Holds only a static method; the private constructor stops instantiation.
 */
public final class ModNetworking {
    private ModNetworking() {
    }

    public static void register() {
        // Each message in the client branch also appears in the other branch with the same TYPE
        // and STREAM_CODEC. Adding a message to one branch alone leaves the other side without
        // that payload.
        if (Platform.getEnvironment() == Env.CLIENT) {
            NetworkManager.registerReceiver(
                    NetworkManager.Side.S2C,
                    WildEncounterBattleStartedMessage.TYPE,
                    WildEncounterBattleStartedMessage.STREAM_CODEC,
                    (packet, context) -> packet.handle(context)
            );
            NetworkManager.registerReceiver(
                    NetworkManager.Side.S2C,
                    WildEncounterBattleEndedMessage.TYPE,
                    WildEncounterBattleEndedMessage.STREAM_CODEC,
                    (packet, context) -> packet.handle(context)
            );
            NetworkManager.registerReceiver(
                    NetworkManager.Side.S2C,
                    WildEncounterGlowMessage.TYPE,
                    WildEncounterGlowMessage.STREAM_CODEC,
                    (packet, context) -> packet.handle(context)
            );
        } else {
            // Non-client environments register just the type and codec, which is what sending
            // needs.
            NetworkManager.registerS2CPayloadType(
                    WildEncounterBattleStartedMessage.TYPE,
                    WildEncounterBattleStartedMessage.STREAM_CODEC
            );
            NetworkManager.registerS2CPayloadType(
                    WildEncounterBattleEndedMessage.TYPE,
                    WildEncounterBattleEndedMessage.STREAM_CODEC
            );
            NetworkManager.registerS2CPayloadType(
                    WildEncounterGlowMessage.TYPE,
                    WildEncounterGlowMessage.STREAM_CODEC
            );
        }

        CobblemonGrassSpawn.LOGGER.debug("Registered Cobblemon Grass Spawn network messages");
    }
}
