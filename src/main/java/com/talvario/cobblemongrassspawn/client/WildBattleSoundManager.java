/*
 * Keeps at most one battle track playing on the client, tied to the battle id it was started for.
 * start always replaces any current track, and stop acts only for that id or when none is set.
 * tick runs every client tick: it restarts the track if the sound system no longer reports it
 * active, reapplies the configured volume, and keeps stopping the field_15253 category. It ends
 * everything once the config switch is off.
 */
package com.talvario.cobblemongrassspawn.client;

import com.talvario.cobblemongrassspawn.config.ClientConfig;

import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_3419;

public final class WildBattleSoundManager {
    private static UUID activeBattleId;
    private static WildBattleSoundInstance activeSound;

    private WildBattleSoundManager() {
    }

    public static void start(UUID battleId) {
        class_310 minecraft = class_310.method_1551();
        activeBattleId = battleId;
        stopAmbientMusic(minecraft);
        if (activeSound != null) {
            minecraft.method_1483().method_4870(activeSound);
            activeSound.requestStop();
        }

        activeSound = new WildBattleSoundInstance(ClientConfig.getCustomBattleMusicVolume());
        minecraft.method_1483().method_4873(activeSound);
    }

    public static void stop(UUID battleId) {
        // A stop for a different battle is ignored, so ending an unrelated battle leaves this
        // track playing; with no active id the call still clears any leftover sound.
        if (activeBattleId != null && !activeBattleId.equals(battleId)) {
            return;
        }
        stopActive();
    }

    public static void tick() {
        if (activeBattleId == null) {
            return;
        }

        if (!ClientConfig.shouldPlayCustomBattleMusic()) {
            stopActive();
            return;
        }

        class_310 minecraft = class_310.method_1551();
        stopAmbientMusic(minecraft);

        if (activeSound == null || !minecraft.method_1483().method_4877(activeSound)) {
            activeSound = new WildBattleSoundInstance(ClientConfig.getCustomBattleMusicVolume());
            minecraft.method_1483().method_4873(activeSound);
            return;
        }
        activeSound.setVolume(ClientConfig.getCustomBattleMusicVolume());
    }

    private static void stopActive() {
        class_310 minecraft = class_310.method_1551();
        if (activeSound != null) {
            minecraft.method_1483().method_4870(activeSound);
            activeSound.requestStop();
            activeSound = null;
        }
        activeBattleId = null;
    }

    private static void stopAmbientMusic(class_310 minecraft) {
        minecraft.method_1483().method_4875(null, class_3419.field_15253);
    }
}
