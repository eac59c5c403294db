// Stand-in for Cobblemon's Species: name, types, labels, aspects.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import java.util.Set;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class Species {
    private final String name;
    private final List<ElementalType> types;
    private final Set<String> labels;
    private final Set<String> aspects;

    public Species(String name, List<ElementalType> types, Set<String> labels, Set<String> aspects) {
        this.name = name;
        this.types = List.copyOf(types);
        this.labels = Set.copyOf(labels);
        this.aspects = Set.copyOf(aspects);
    }

    public String getName() {
        return name;
    }

    /**
     * Here this is a literal with the first letter upper-cased ("pikachu" gives "Pikachu").
     * Cobblemon instead gives a translatable text that is looked up in the language files.
     */
    public class_5250 getTranslatedName() {
        return class_2561.literal(name.substring(0, 1).toUpperCase() + name.substring(1));
    }

    public List<ElementalType> getTypes() {
        return types;
    }

    public Set<String> getLabels() {
        return labels;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public Pokemon create(int level) {
        return new Pokemon(this, level);
    }
}
