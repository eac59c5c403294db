/*
 * Defines the looping wild-battle music sound, with a fixed pitch of 1.0 and a volume that can be
 * changed while it plays.
 */
package com.talvario.cobblemongrassspawn.client;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class WildBattleSoundInstance extends class_1101 {
    private static final class_3414 WILD_BATTLE_SOUND =
            class_3414.method_47908(class_2960.method_60655("cobblemongrassspawn", "wild_battle"));

    protected WildBattleSoundInstance(float volume) {
        super(WILD_BATTLE_SOUND, class_3419.field_15247, class_1113.method_43221());
        this.field_5446 = true;
        this.field_18936 = true;
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_5442 = volume;
        this.field_5441 = 1.0F;
    }

    /**
     * Nothing happens per tick; the volume changes only when WildBattleSoundManager calls
     * setVolume.
     */
    @Override
    public void method_16896() {
    }

    /**
     * Marks the instance finished via method_24876; the manager also stops it through the sound
     * manager before calling this.
     */
    public void requestStop() {
        this.method_24876();
    }

    public void setVolume(float volume) {
        this.field_5442 = volume;
    }
}
