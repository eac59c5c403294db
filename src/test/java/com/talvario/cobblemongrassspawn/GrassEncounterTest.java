/*
 * Tests the automatic grass and water encounter in the shared world. With chance 1.0, a step onto
 * grass spawns one Pokémon near the player and starts a wild battle, and its glow and battle flag
 * reach the client state. Further tests check where grass counts at a block edge and that water
 * encounters place the Pokémon in water. Others check which rules block a roll, and that species
 * and levels follow bucket weights, known species, nearby blocks and the party. Each test first
 * sets default.yml through config, so only the keys it writes differ from the defaults.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import com.talvario.cobblemongrassspawn.effect.ModMobEffects;
import com.talvario.cobblemongrassspawn.item.custom.Repel;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.spawning.BestSpawner;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1293;

import org.junit.jupiter.api.Test;

class GrassEncounterTest extends GameTest {
    @Test
    void steppingOntoGrassStartsAWildBattle() throws Exception {
        // Common weighs nothing, so the rare eevee comes, and its glow must be rare purple.
        config("encounterChance: 1.0\nbucketWeights: {common: 0}");
        // Marill is also out, since the water it needs is far from the grass.
        step(1, 0);

        assertEquals(1, wildPokemon().size());
        PokemonEntity wild = wildPokemon().get(0);
        Pokemon pokemon = wild.getPokemon();
        assertEquals("eevee", pokemon.getSpecies().getName());
        // method_5858 compares squared distance, so 9 means 3 blocks.
        assertTrue(player.method_5858(wild) <= 9, "within 3 blocks");
        // The party is levels 10 and 14, so the wild level must fall in that range.
        assertTrue(pokemon.getLevel() >= 10 && pokemon.getLevel() <= 14, "level " + pokemon.getLevel());
        PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        assertTrue(battle.getActors().stream().anyMatch(actor -> actor.isForPokemon(wild)));
        assertEquals(0xAA55FF, WildEncounterGlowClientState.getGlowColor(pokemon.getUuid()));
        assertTrue(WildEncounterBattleClientState.isWildEncounterBattle(battle.getBattleId()));

        // The battle ends; the cooldown still holds back the next grass blocks.
        battle.end();
        // Two new grass columns are stepped on within the default cooldown, so the count stays 1
        // and no new battle exists.
        step(2, 0);
        step(3, 0);
        assertEquals(1, wildPokemon().size());
        assertNull(BattleRegistry.getBattleByParticipatingPlayer(player));
    }

    @Test
    void grassInTheNextBlockCountsOnlyNearItsEdge() throws Exception {
        config("encounterChance: 1.0");
        // On the stone west of the grass at x 1: the middle of the block is too far from it.
        player.setPos(0.5, 64, 2.5);
        server.tick();
        assertEquals(0, wildPokemon().size());
        // x 0.95 is 0.05 of a block from the grass column at x 1, which is close enough to count.
        player.setPos(0.95, 64, 2.5);
        server.tick();
        assertEquals(1, wildPokemon().size());
    }

    @Test
    void swimmingIntoNewWaterStartsAnEncounterInWater() throws Exception {
        config("encounterChanceWater: 1.0");
        // At the pool's east edge, looking east at the shore: the Pokémon goes beside, into water.
        player.setRotation(-90, 0);
        // x -18 is the pool's easternmost column, with stone shore at x -17 in the direction the
        // player faces.
        swim(-18, 0);

        assertEquals(1, wildPokemon().size());
        assertTrue(wildPokemon().get(0).method_5799(), "placed in water");
        assertTrue(BattleRegistry.getBattleByParticipatingPlayer(player).getActors().stream()
                .anyMatch(actor -> actor.isForPokemon(wildPokemon().get(0))));
    }

    @Test
    void noEncounterWhenARuleForbidsIt() throws Exception {
        // Cooldown 0 lets every step roll, so each rule is tried alone on its own grass column
        // with the chance at 1.0.
        config("encounterChance: 1.0\ncooldown: 0");

        player.setSpectator(true);
        step(1, 0);
        assertEquals(0, wildPokemon().size(), "spectator");
        player.setSpectator(false);

        // A repel effect lasting 100 ticks, far longer than the single tick the step takes.
        player.method_6092(new class_1293(Repel.getReference(ModMobEffects.REPEL), 100, 0, false, true, true));
        step(2, 0);
        assertEquals(0, wildPokemon().size(), "repel");
        player.method_6016(Repel.getReference(ModMobEffects.REPEL));

        // Every party member is set to 0 health, and heal restores them after the check.
        PlayerExtensionsKt.party(player).forEach(p -> p.setCurrentHealth(0));
        step(3, 0);
        assertEquals(0, wildPokemon().size(), "fainted party");
        PlayerExtensionsKt.party(player).forEach(Pokemon::heal);

        // With all rules cleared the roll succeeds, and the step to x 5 then falls inside the
        // running battle.
        step(4, 0);
        assertEquals(1, wildPokemon().size());
        step(5, 0);
        assertEquals(1, wildPokemon().size(), "in battle");

        BattleRegistry.getBattleByParticipatingPlayer(player).end();
        // x 4 is the column where the last encounter rolled. Returning to it brings nothing, even
        // with the battle ended and no cooldown.
        step(4, 0);
        assertEquals(1, wildPokemon().size(), "same block");

        // The reload takes effect in the middle of the test: a chance of 0 keeps the new column x
        // 6 from spawning.
        config("encounterChance: 0\ncooldown: 0");
        step(6, 0);
        assertEquals(1, wildPokemon().size(), "chance 0");
    }

    @Test
    void choiceFollowsBucketWeightsKnownSpeciesAndNearbyBlocks() throws Exception {
        config("encounterChance: 1.0\ncooldown: 0\nbucketWeights: {rare: 0}");
        // missingno is added to the first bucket of the spawner config but is never registered as
        // a species.
        CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL().add(new PokemonSpawnDetail("missingno",
                BestSpawner.INSTANCE.getConfig().getBuckets().get(0), 10, null));

        // Every grass block once, each roll succeeding: 45 encounters.
        for (int x = 1; x <= 9; x++) {
            for (int z = 0; z <= 4; z++) {
                step(x, z);
                // Each battle must end before the next step, because a running battle blocks any
                // roll.
                BattleRegistry.getBattleByParticipatingPlayer(player).end();
            }
        }
        assertEquals(45, wildPokemon().size());
        // Only bidoof can come here. Eevee's rare bucket weighs 0, marill needs water, missingno
        // is unknown and kyogre is not in the pool.
        assertEquals(Set.of("bidoof"), wildPokemon().stream()
                .map(e -> e.getPokemon().getSpecies().getName()).collect(Collectors.toSet()));
        // Party average 12, plus or minus 2.
        assertEquals(Set.of(10, 11, 12, 13, 14), wildPokemon().stream()
                .map(e -> e.getPokemon().getLevel()).collect(Collectors.toSet()));
    }
}
