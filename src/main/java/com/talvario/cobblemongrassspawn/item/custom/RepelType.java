/*
 * Lists the three repel tiers with a registry name and chat color. Each tier's duration is fetched
 * from DefaultConfig on every call, and its translation key is built from the name.
 */
package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;

import net.minecraft.class_124;

public enum RepelType {
    NORMAL("normal_repel", class_124.field_1060),
    SUPER("super_repel", class_124.field_1075),
    MAX("max_repel", class_124.field_1054);

    private final String name;
    private final class_124 chatColor;

    RepelType(String name, class_124 chatColor) {
        this.name = name;
        this.chatColor = chatColor;
    }

    public String getName() {
        return name;
    }

    public class_124 getChatColor() {
        return chatColor;
    }

    /**
     * The switch has no default, so adding a tier without a matching case fails to compile.
     */
    public int getDuration() {
        return switch (this) {
            case NORMAL -> DefaultConfig.getNormalRepelDuration();
            case SUPER -> DefaultConfig.getSuperRepelDuration();
            case MAX -> DefaultConfig.getMaxRepelDuration();
        };
    }

    public String getTranslationKey() {
        return "item.cobblemongrassspawn." + name;
    }
}
