/*
 * Lists the lure variants: three general tiers and one per Pokémon type, each with a name, chat
 * color and optional type name. The name is both the item registry id used in ModItems and the
 * suffix of the translation key. hasPokemonType decides which constants get separately registered
 * items, and in Lure it decides which lures may extend each other.
 */
package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;

import net.minecraft.class_124;

public enum LureType {
    /**
     * General tiers pass null as the type name, which is exactly what hasPokemonType tests.
     */
    NORMAL("normal_lure", class_124.field_1060, null),
    SUPER("super_lure", class_124.field_1075, null),
    MAX("max_lure", class_124.field_1061, null),

    /**
     * Type names are compared case-insensitively in Lure, so two constants extend each other only
     * if these strings match.
     */
    TYPE_NORMAL("normal_type_lure", class_124.field_1068, "normal"),
    TYPE_FIRE("fire_type_lure", class_124.field_1061, "fire"),
    TYPE_WATER("water_type_lure", class_124.field_1078, "water"),
    TYPE_ELECTRIC("electric_type_lure", class_124.field_1054, "electric"),
    TYPE_GRASS("grass_type_lure", class_124.field_1060, "grass"),
    TYPE_ICE("ice_type_lure", class_124.field_1075, "ice"),
    TYPE_FIGHTING("fighting_type_lure", class_124.field_1079, "fighting"),
    TYPE_POISON("poison_type_lure", class_124.field_1064, "poison"),
    TYPE_GROUND("ground_type_lure", class_124.field_1065, "ground"),
    TYPE_FLYING("flying_type_lure", class_124.field_1068, "flying"),
    TYPE_PSYCHIC("psychic_type_lure", class_124.field_1076, "psychic"),
    TYPE_BUG("bug_type_lure", class_124.field_1077, "bug"),
    TYPE_ROCK("rock_type_lure", class_124.field_1063, "rock"),
    TYPE_GHOST("ghost_type_lure", class_124.field_1064, "ghost"),
    TYPE_DRAGON("dragon_type_lure", class_124.field_1058, "dragon"),
    TYPE_DARK("dark_type_lure", class_124.field_1063, "dark"),
    TYPE_STEEL("steel_type_lure", class_124.field_1080, "steel"),
    TYPE_FAIRY("fairy_type_lure", class_124.field_1076, "fairy");

    private final String name;
    private final class_124 chatColor;
    private final String pokemonTypeName;

    LureType(String name, class_124 chatColor, String pokemonTypeName) {
        this.name = name;
        this.chatColor = chatColor;
        this.pokemonTypeName = pokemonTypeName;
    }

    public String getName() {
        return name;
    }

    public class_124 getChatColor() {
        return chatColor;
    }

    /**
     * Looked up from DefaultConfig on every call rather than stored in the constant.
     */
    public int getDuration() {
        return switch (this) {
            case NORMAL -> DefaultConfig.getNormalLureDuration();
            case SUPER -> DefaultConfig.getSuperLureDuration();
            case MAX -> DefaultConfig.getMaxLureDuration();

            // All typed lures share one configured duration.
            default -> DefaultConfig.getTypeLureDuration();
        };
    }

    /**
     * For example, TYPE_FIRE yields item.cobblemongrassspawn.fire_type_lure, matching its registry
     * id.
     */
    public String getTranslationKey() {
        return "item.cobblemongrassspawn." + name;
    }

    public boolean hasPokemonType() {
        return pokemonTypeName != null;
    }

    public String getPokemonTypeName() {
        return pokemonTypeName;
    }
}
