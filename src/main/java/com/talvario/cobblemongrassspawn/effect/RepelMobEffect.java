/*
 * An effect with a fixed repel translation key and colour 0xFFFFFF; it is not one of the lure
 * effects.
 */
package com.talvario.cobblemongrassspawn.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class RepelMobEffect extends class_1291 {
    public RepelMobEffect() {
        super(class_4081.field_18271, 0xFFFFFF);
    }

    @Override
    public String method_5567() {
        return "effect.cobblemongrassspawn.repel";
    }
}
