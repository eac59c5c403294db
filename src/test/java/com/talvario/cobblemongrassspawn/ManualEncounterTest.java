/*
 * Tests encounters with autoStartBattles off, where the Pokémon appears and waits instead of
 * starting a battle. The tests check its glow, colour and action-bar announcement, and that no
 * further roll happens while it waits. They also check that a battle the player starts against it
 * becomes a wild battle on the next tick. Finally, it despawns once the player goes past the set
 * distance, and quitting removes a wild Pokémon whether it is waiting or in battle.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.battles.BattleBuilder;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.io.IOException;
import java.util.List;


import org.junit.jupiter.api.Test;

class ManualEncounterTest extends GameTest {
    /**
     * Chance 1.0 makes the first grass step spawn, and the trailing newline lets tests append more
     * keys.
     */
    static final String MANUAL = "encounterChance: 1.0\nautoStartBattles: false\n";

    @Test
    void aWaitingPokemonGlowsIsAnnouncedAndBecomesAWildBattleWhenBattled() throws IOException {
        onlyEevee();
        // shinyChance 1 makes the eevee shiny, which the action-bar text then checks.
        config(MANUAL + "shinyChance: 1\ncooldown: 0\n");
        step(1, 0);
        PokemonEntity eevee = wildPokemon().get(0);
        // EntityGlowMixin answers method_5851 and method_22861 for a Pokémon that has a glow
        // colour, and 0xAA55FF is the colour for eevee's rare bucket.
        assertTrue(eevee.method_5851());
        assertEquals(0xAA55FF, eevee.method_22861());
        assertEquals("A wild Shiny Eevee appeared!", lastActionBar());
        assertNull(BattleRegistry.getBattleByParticipatingPlayer(player));

        // No roll while it waits, even on new grass blocks with no cooldown.
        step(2, 0);
        step(3, 1);
        assertEquals(List.of(eevee), wildPokemon());
        // A second roll would have added a second action-bar message.
        assertEquals(1, player.actionBar().size());

        // The player sends a Pokémon out at it; the next tick makes it a wild battle.
        BattleBuilder.pve(player, eevee);
        PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        assertFalse(WildEncounterBattleClientState.isWildEncounterBattle(battle.getBattleId()));
        server.tick();
        assertTrue(WildEncounterBattleClientState.isWildEncounterBattle(battle.getBattleId()));
    }

    @Test
    void aWaitingPokemonDespawnsOnlyPastTheDespawnDistance() throws IOException {
        onlyEevee();
        // shinyChance 1000000 makes a shiny eevee so unlikely that the test expects the plain
        // message.
        config(MANUAL + "manualEncounterDespawnDistance: 6.0\nshinyChance: 1000000\n");
        step(1, 0);
        PokemonEntity eevee = wildPokemon().get(0);
        assertEquals("A wild Eevee appeared!", lastActionBar());
        double x = eevee.method_19538().field_1352;
        double z = eevee.method_19538().field_1350;

        // The player keeps the same z, so the offset along x is the distance: 5.9 stays within
        // 6.0, while 6.1 goes past it.
        player.setPos(x - 5.9, 64, z);
        server.tick();
        assertEquals(List.of(eevee), wildPokemon());
        assertTrue(eevee.method_5851());

        player.setPos(x - 6.1, 64, z);
        server.tick();
        assertTrue(wildPokemon().isEmpty());
        assertTrue(eevee.method_31481());
        // Once removed, the eevee no longer reports glowing.
        assertFalse(eevee.method_5851());
    }

    @Test
    void quittingLeavesNoWildPokemonAndRejoiningRollsAtOnce() throws IOException {
        config(MANUAL);
        step(1, 0);
        PokemonEntity waiting = wildPokemon().get(0);
        server.quit(player);
        assertTrue(wildPokemon().isEmpty());
        assertFalse(waiting.method_5851());

        // Back on the same block, within the cooldown: the cleared player rolls on the first tick.
        server.join(player);
        // The reload drops autoStartBattles: false, so this roll starts a battle.
        config("encounterChance: 1.0\n");
        server.tick();
        PokemonEntity inBattle = wildPokemon().get(0);
        assertNotNull(BattleRegistry.getBattleByParticipatingPlayer(player));

        server.quit(player);
        assertTrue(wildPokemon().isEmpty());
        assertTrue(inBattle.method_31481());
    }

    private static void onlyEevee() {
        // Every spawn detail stays in the pool, but only eevee's remains valid. The cast holds
        // because newWorld adds only PokemonSpawnDetail entries.
        CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL().getDetails().forEach(detail -> detail.setValid(
                ((PokemonSpawnDetail) detail).getPokemon().getSpecies().equals("eevee")));
    }
}
