package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.cobblemon.mod.common.battles.BattleRegistry;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_2168;

import org.junit.jupiter.api.Test;

class SettingsTest extends GameTest {
    /** Writes default.yml and has the player type /grassspawn reload; returns what the player is answered. */
    String reloadAsPlayer(String yaml) throws IOException {
        Files.writeString(modConfig("default.yml"), yaml);
        // Only an operator is offered the reload command; for anyone else it is unknown, as the
        // test for non-operators shows.
        server.method_3760().addOperator(player);
        class_2168 source = new class_2168(player);
        assertEquals(1, server.executeCommand(source, "grassspawn reload"));
        // Exactly one reply, and it must be the success message even when the file is broken.
        assertEquals(1, source.messages().size());
        assertEquals(0x55FF55, source.messages().get(0).getStyle().getColor()); // green, as a success
        return source.messages().get(0).getString();
    }

    @Test
    void reloadAppliesTheEditedFileAndLeftOutKeysGoBackToDefault() throws IOException {
        config("autoStartBattles: false\n");
        assertEquals("Grass Spawn configuration reloaded.",
                reloadAsPlayer("encounterChance: 1.0\nbucketWeights:\n  common: 0.0\n"));

        // Chance 1 rolls on the first grass block; common weighs nothing, so bidoof never comes.
        step(1, 0);
        assertEquals(1, wildPokemon().size());
        assertEquals("eevee", wildPokemon().get(0).getPokemon().getSpecies().getName());
        // autoStartBattles was left out of the new file: back at true, so the battle starts.
        assertNotNull(BattleRegistry.getBattleByParticipatingPlayer(player));
    }

    @Test
    void aPlayerWhoIsNoOperatorCannotReload() throws IOException {
        Files.writeString(modConfig("default.yml"), "encounterChance: 1.0\n");
        class_2168 source = new class_2168(player);
        assertEquals(0, server.executeCommand(source, "grassspawn reload"));
        assertEquals("Unknown or incomplete command: grassspawn reload", source.messages().get(0).getString());
        // The chance is still 0.08, which shows the file written just before was never read.
        assertEquals(0.08, DefaultConfig.getEncounterChance(), "the file was not read again");
    }

    @Test
    void brokenFileStillAnswersAndEverySettingIsBackAtDefault() throws IOException {
        // Both must fall back to defaults: the first is not valid YAML, and the second is valid
        // YAML whose cooldown is not a number.
        for (String broken : new String[] {"encounterChance: [1.0\n  - : }", "encounterChance: 1.0\ncooldown: often\n"}) {
            // Every setting is first moved off its default, so a reset to defaults shows in the
            // saved file.
            config("encounterChance: 1.0\ncooldown: 5\nautoStartBattles: false\nbucketWeights:\n  rare: 0.5\n");
            assertEquals("Grass Spawn configuration reloaded.", reloadAsPlayer(broken));
            // The mod's settings, written out as they now stand, equal the file written at start.
            DefaultConfig.saveConfig(configDir);
            assertEquals(defaultYmlAtStart, Files.readString(modConfig("default.yml")));
        }
        // Walking the grass meets a Pokémon at the default chance, and autoStartBattles is true again.
        for (int i = 0; i < 45 && wildPokemon().isEmpty(); i++) {
            step(1 + i % 9, i / 9);
        }
        assertEquals(1, wildPokemon().size());
        assertNotNull(BattleRegistry.getBattleByParticipatingPlayer(player));
    }
}
