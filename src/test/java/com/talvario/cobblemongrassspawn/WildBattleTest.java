/*
 * Checks how a battle started by a grass encounter behaves on both server and client: fleeing
 * through the run tile, ending by itself, the wild battle music and the wild Pokémon's glow. Each
 * test meets a Pokémon through encounter, which rewrites the mod config and steps the player onto
 * grass. It then reads the server battle from BattleRegistry and the client battle from
 * CobblemonClient. Sounds are matched by id among those the client's sound manager is playing.
 * clientYml rewrites and reloads client.yml, so a test that changes it restores the start file in
 * a finally block.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.talvario.cobblemongrassspawn.config.ClientConfig;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleBuilder;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import com.cobblemon.mod.common.battles.PassActionResponse;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleGeneralActionSelection;
import com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import dev.architectury.networking.NetworkManager;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import kotlin.Unit;
import net.minecraft.class_1113;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import org.junit.jupiter.api.Test;

class WildBattleTest extends GameTest {
    /**
     * One client instance shared by every test; playing reads its sound manager.
     */
    static final class_310 CLIENT = class_310.method_1551();
    static final String MUSIC = "cobblemongrassspawn:wild_battle";
    static final String CLICK = "minecraft:ui.button.click";

    /** An encounter on grass with the given settings; returns the wild Pokémon. */
    PokemonEntity encounter(int x, String yaml) throws IOException {
        // encounterChance 1.0 and cooldown 0 make the step start an encounter at once; the extra
        // yaml is appended so a test can add keys such as bucketWeights.
        config("encounterChance: 1.0\ncooldown: 0\n" + yaml);
        step(x, 2);
        return wildPokemon().get(wildPokemon().size() - 1);
    }

    /**
     * Looked up again after each new encounter rather than kept, since each encounter brings a new
     * battle.
     */
    PokemonBattle battle() {
        return BattleRegistry.getBattleByParticipatingPlayer(player);
    }

    /** Opens the general action menu for the client battle's request and clicks its run tile. */
    static boolean clickRun(ClientBattle battle) {
        var menu = new BattleGeneralActionSelection(new BattleGUI(), battle.getFirstUnansweredRequest());
        // The run tile is found by the file name at the end of its texture path; orElseThrow fails
        // the test if the menu has none.
        BattleOptionTile run = menu.getTiles().stream()
                .filter(t -> t.getResource().method_12832().endsWith("battle_menu_run.png")).findFirst().orElseThrow();
        // Clicking one pixel inside the tile's corner lands within it; the result is whether the
        // menu took the click.
        return menu.mousePrimaryClicked(run.getX() + 1, run.getY() + 1);
    }

    static List<class_1113> playing(String id) {
        // Compares the full id string with each sound now playing, so two copies of one sound
        // count twice.
        return CLIENT.method_1483().playing().stream().filter(s -> s.getId().toString().equals(id)).toList();
    }

    static void clientYml(String yaml) throws IOException {
        // Reloading right after the write makes the new client settings apply to the next
        // encounter.
        Files.writeString(modConfig("client.yml"), yaml);
        ClientConfig.reload();
    }

    @Test
    void runTileFleesTheWildBattle() throws IOException {
        PokemonEntity wild = encounter(2, "");
        PokemonBattle battle = battle();
        ClientBattle clientBattle = CobblemonClient.INSTANCE.getBattle();
        // A second open request, so the test can see that running also answers it with a pass.
        SingleActionRequest other = clientBattle.addRequest();
        // Click sounds are counted before and after, since others may already be playing.
        int clicks = playing(CLICK).size();

        assertTrue(clickRun(clientBattle));

        assertEquals(PassActionResponse.INSTANCE, other.getResponse());
        // The player's actor holds two responses in request order: a forfeit for the first request
        // and a pass for the added one.
        List<?> sent = battle.getActors().get(0).getResponses();
        assertInstanceOf(ForfeitActionResponse.class, sent.get(0));
        assertEquals(PassActionResponse.INSTANCE, sent.get(1));
        assertTrue(clientBattle.isMinimised());
        assertEquals(clicks + 1, playing(CLICK).size());
        assertFalse(WildEncounterBattleClientState.isWildEncounterBattle(clientBattle.getBattleId()));
        // An empty showdown log shows that fleeing a wild encounter writes no forcelose line,
        // unlike the ordinary battle in the next test.
        assertEquals(List.of(), battle.getShowdownLog());
        assertTrue(battle.getEnded());
        // Fleeing takes the Pokémon out of the mod's list, whereas a battle that ends by itself
        // leaves it there.
        assertTrue(wild.method_31481());
        assertEquals(List.of(), wildPokemon());
        assertFalse(wild.method_5851());
        assertEquals(List.of(), playing(MUSIC));
    }

    @Test
    void runTileOfAnOrdinaryBattleForfeits() {
        // A battle the mod did not start: bidoof is sent out directly and the battle is built with
        // BattleBuilder.pve, so no encounter settings apply.
        PokemonEntity wild = PokemonSpecies.getByName("bidoof").create(5)
                .sendOut(level, new class_243(3, 64, 3), null, e -> Unit.INSTANCE);
        BattleBuilder.pve(player, wild);
        PokemonBattle battle = battle();
        ClientBattle clientBattle = CobblemonClient.INSTANCE.getBattle();
        int clicks = playing(CLICK).size();

        assertTrue(clickRun(clientBattle));

        // checkForfeit writes this line when the forfeiting actor is on side one, which is where
        // the player stands.
        assertEquals(List.of(">forcelose p1"), battle.getShowdownLog());
        assertTrue(battle.getEnded());
        // Minimising and the click sound belong only to running from a wild encounter.
        assertFalse(clientBattle.isMinimised());
        assertEquals(clicks, playing(CLICK).size());
        assertTrue(wild.method_5805());
    }

    @Test
    void battleEndingByItselfLeavesThePokemon() throws IOException {
        PokemonEntity wild = encounter(2, "");
        PokemonBattle battle = battle();
        // The client state counts this battle as a wild encounter before it ends, so the false
        // results after end show a change.
        assertTrue(WildEncounterBattleClientState.isWildEncounterBattle(battle.getBattleId()));

        battle.end(); // the wild Pokémon fainted

        assertFalse(wild.method_5851());
        assertFalse(WildEncounterBattleClientState.isWildEncounterBattle(battle.getBattleId()));
        assertEquals(List.of(wild), wildPokemon());
        assertTrue(wild.method_5805());
        // Packets are counted first, so any packet sent by the repeated handlers or by stop would
        // show.
        int sent = NetworkManager.sent().size();
        // The mod's own guard is what keeps a second run of its end handler silent.
        battle.getOnEndHandlers().forEach(handler -> handler.invoke(battle));
        battle.stop();
        assertEquals(sent, NetworkManager.sent().size());
        assertEquals(List.of(wild), wildPokemon());
    }

    @Test
    void wildBattleMusicFollowsTheClientSettings() throws IOException {
        // An anonymous repeatable sound with the id minecraft:music.game at volume 1, started
        // before the encounter so the test can see how the wild music treats other music.
        class_1113 ambient = new class_1113() {
            public class_2960 getId() {
                return class_2960.method_60655("minecraft", "music.game");
            }

            public class_3419 getCategory() {
                return class_3419.field_15253;
            }

            public float getVolume() {
                return 1;
            }

            public boolean isRepeatable() {
                return true;
            }
        };
        CLIENT.method_1483().method_4873(ambient);
        try {
            encounter(2, "");
            class_1113 music = playing(MUSIC).get(0);
            assertTrue(music.isRepeatable());
            // With the client file as it was at start, the volume is 0.5; the later 1.5 case comes
            // out as 1.0, so the volume is capped at one.
            assertEquals(0.5F, music.getVolume());
            assertFalse(CLIENT.method_1483().method_4877(ambient));

            // After method_4870 is called on the music and the client ticks once, exactly one copy
            // is playing: the tick neither loses it nor starts a second.
            CLIENT.method_1483().method_4870(music);
            CLIENT.tick();
            assertEquals(1, playing(MUSIC).size());
            battle().end();
            assertEquals(List.of(), playing(MUSIC));

            clientYml("customBattleMusicVolume: 1.5");
            encounter(5, "");
            assertEquals(1.0F, playing(MUSIC).get(0).getVolume());
            battle().end();

            // With customBattleMusic false, no music starts even after a tick, while the battle
            // still counts as a wild encounter: the setting alone keeps it silent.
            clientYml("customBattleMusic: false");
            encounter(8, "");
            assertEquals(List.of(), playing(MUSIC));
            CLIENT.tick();
            assertTrue(WildEncounterBattleClientState.isWildEncounterBattle(battle().getBattleId()));
            assertEquals(List.of(), playing(MUSIC));
        } finally {
            // Restores the start file so later tests run with the usual client settings.
            clientYml(clientYmlAtStart);
        }
    }

    @Test
    void wildPokemonGlowsInItsRarityColourDuringTheEncounter() throws IOException {
        // Weighting common at 0 makes the encounter an eevee here.
        PokemonEntity wild = encounter(2, "bucketWeights: {common: 0.0}");
        assertEquals("eevee", wild.getPokemon().getSpecies().getName());
        assertTrue(wild.method_5851());
        // 0xAA55FF is the colour this eevee gets for the encounter; the player gets no glow.
        assertEquals(0xAA55FF, wild.method_22861());
        assertFalse(player.method_5851());

        battle().end();

        assertFalse(wild.method_5851());
        // After the battle the glow is off and method_22861 reads 0xFFFFFF again.
        assertEquals(0xFFFFFF, wild.method_22861());
    }
}
