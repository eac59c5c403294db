/*
 * Server-to-client payload that switches glow on or off for a Pokémon identified by UUID, together
 * with a color int. show and hide are shortcuts for the two cases. On receipt, handle calls
 * markGlowing with the id and color when enabled is true, and unmarkGlowing with the id alone
 * otherwise.
 */
package com.talvario.cobblemongrassspawn.network;

import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class WildEncounterGlowMessage implements class_8710 {
    public static final class_8710.class_9154<WildEncounterGlowMessage> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655(
                    "cobblemongrassspawn",
                    "wild_encounter_glow"
            ));

    /**
     * Fields are written as pokemonId, color, enabled and read back as UUID, int, boolean in the
     * same order. Changing the order on one side only would misread every field after the change.
     * For example, show(id, 0x55FF55) decodes to the same id, color 0x55FF55 and enabled true.
     */
    public static final class_9139<class_9129, WildEncounterGlowMessage> STREAM_CODEC =
            class_9139.method_56437(
                    (class_9129 buf, WildEncounterGlowMessage packet) -> {
                        buf.method_10797(packet.pokemonId);
                        buf.method_53002(packet.color);
                        buf.method_52964(packet.enabled);
                    },
                    (class_9129 buf) -> new WildEncounterGlowMessage(
                            buf.method_10790(),
                            buf.readInt(),
                            buf.readBoolean()
                    )
            );

    private final UUID pokemonId;
    private final int color;
    private final boolean enabled;

    public WildEncounterGlowMessage(UUID pokemonId, int color, boolean enabled) {
        this.pokemonId = pokemonId;
        this.color = color;
        this.enabled = enabled;
    }

    public static WildEncounterGlowMessage show(UUID pokemonId, int color) {
        return new WildEncounterGlowMessage(pokemonId, color, true);
    }

    public static WildEncounterGlowMessage hide(UUID pokemonId) {
        // A disabled message still has to carry some color for the codec, so hide fills in
        // 0xFFFFFF, which handle never reads when enabled is false.
        return new WildEncounterGlowMessage(pokemonId, 0xFFFFFF, false);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public void handle(NetworkManager.PacketContext context) {
        // Only the enabled flag decides the branch; color is passed on only when glow is being
        // turned on.
        if (this.enabled) {
            WildEncounterGlowClientState.markGlowing(this.pokemonId, this.color);
        } else {
            WildEncounterGlowClientState.unmarkGlowing(this.pokemonId);
        }
    }
}
