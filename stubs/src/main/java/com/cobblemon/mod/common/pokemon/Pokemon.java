// Stand-in for Cobblemon's Pokemon: a species at a level, shiny, aspects, health.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final int level;
    private boolean shiny;
    private Set<String> aspects;
    private Set<String> forcedAspects = Set.of();
    private int currentHealth;

    Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
        this.aspects = species.getAspects();
        this.currentHealth = getMaxHealth();
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public void setForcedAspects(Set<String> forcedAspects) {
        this.forcedAspects = Set.copyOf(forcedAspects);
    }

    public void updateForm() {
        aspects = forcedAspects.isEmpty() ? species.getAspects() : forcedAspects;
    }

    // Moves are not modelled by the stand-in.
    public void initializeMoveset(boolean fresh) {
    }

    /**
     * Max health here is a fixed 10 plus 2 per level, so level 50 gives 110. Cobblemon instead
     * works the HP stat out from the species' base HP and the Pokémon's own stat values.
     */
    private int getMaxHealth() {
        return 10 + level * 2;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int health) {
        currentHealth = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public void heal() {
        currentHealth = getMaxHealth();
    }

    // The third parameter (an illusion in the real game) is not used by the stand-in.
    public PokemonEntity sendOut(class_3218 level, class_243 position, Object illusion,
            Function1<? super PokemonEntity, Unit> mutation) {
        PokemonEntity entity = new PokemonEntity(level, this);
        entity.setPos(position.field_1352, position.field_1351, position.field_1350);
        mutation.invoke(entity);
        level.addEntity(entity);
        return entity;
    }
}
