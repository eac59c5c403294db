/*
 * A lure effect whose translation key is set per instance: the no-arg form uses the generic lure
 * key, and type lures pass their own.
 */
package com.talvario.cobblemongrassspawn.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class LureMobEffect extends class_1291 {
    private final String descriptionId;

    public LureMobEffect() {
        this("effect.cobblemongrassspawn.lure");
    }

    public LureMobEffect(String descriptionId) {
        super(class_4081.field_18271, 0xFFD700);
        this.descriptionId = descriptionId;
    }

    @Override
    public String method_5567() {
        return descriptionId;
    }
}
