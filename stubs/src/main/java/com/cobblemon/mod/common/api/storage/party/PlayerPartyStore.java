// Stand-in for Cobblemon's PlayerPartyStore: six party slots, gaps allowed.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;

public class PlayerPartyStore implements Iterable<Pokemon> {
    private final Pokemon[] slots = new Pokemon[6];

    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                return true;
            }
        }
        return false;
    }

    public void set(int slot, Pokemon pokemon) {
        slots[slot] = pokemon;
    }

    public List<Pokemon> toGappyList() {
        return new ArrayList<>(Arrays.asList(slots));
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return Arrays.stream(slots).filter(Objects::nonNull).iterator();
    }

    // The stand-in never copies Pokémon, so clone is ignored; onlyHealthy leaves out fainted members.
    public List<BattlePokemon> toBattleTeam(boolean clone, boolean onlyHealthy) {
        List<BattlePokemon> team = new ArrayList<>();
        for (Pokemon pokemon : this) {
            if (!onlyHealthy || pokemon.getCurrentHealth() > 0) {
                team.add(new BattlePokemon(pokemon, pokemon, entity -> Unit.INSTANCE));
            }
        }
        return team;
    }
}
