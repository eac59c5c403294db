/*
 * Checks what start-up leaves behind: the number of mod-namespace entries in three registries, the
 * three network receivers and the reload command. It also checks the settings files as launch
 * first wrote them and the mixin applied to PokemonBattle.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvario.cobblemongrassspawn.network.WildEncounterBattleEndedMessage;
import com.talvario.cobblemongrassspawn.network.WildEncounterBattleStartedMessage;
import com.talvario.cobblemongrassspawn.network.WildEncounterGlowMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleSide;

import dev.architectury.networking.NetworkManager;

import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class ModStartTest extends GameTest {
    @Test
    void startRegistersEverythingAndWritesTheSettings() {
        // The 24 items match the creative tab list in RepelAndLureTest: six repels and lures plus
        // 18 type lures.
        assertEquals(24, count(class_2378.of(class_7924.field_41197)));
        assertEquals(20, count(class_2378.of(class_7924.field_41208)));
        assertEquals(1, count(class_2378.of(class_7924.field_44688)));
        assertTrue(NetworkManager.hasReceiver(WildEncounterBattleStartedMessage.TYPE));
        assertTrue(NetworkManager.hasReceiver(WildEncounterBattleEndedMessage.TYPE));
        assertTrue(NetworkManager.hasReceiver(WildEncounterGlowMessage.TYPE));
        // The reload node must carry a command to run, not merely exist in the tree.
        assertNotNull(server.getCommands().findNode("grassspawn reload", console).getCommand());

        // defaultYmlAtStart was read before any test's config call emptied the file, so these 17
        // keys are the values launch wrote.
        Map<String, Object> defaults = new Yaml().load(defaultYmlAtStart);
        assertEquals(17, defaults.size());
        assertEquals(0.08, defaults.get("encounterChance"));
        assertEquals(512, defaults.get("shinyChance"));
        assertEquals(true, defaults.get("autoStartBattles"));
        assertEquals(Map.of("ultra-rare", 2.0, "rare", 10.0, "uncommon", 40.0, "common", 100.0), defaults.get("bucketWeights"));
        assertEquals(36000, defaults.get("maxRepelDuration"));
        assertEquals(Map.of("customBattleMusic", true, "customBattleMusicVolume", 0.5), new Yaml().load(clientYmlAtStart));

        // The mixin is applied by the loader: every battle can carry a wild encounter.
        assertInstanceOf(WildEncounterBattle.class, new PokemonBattle(new BattleSide(), new BattleSide()));
    }

    private static long count(class_2378<?> registry) {
        // Counts only ids in the cobblemongrassspawn namespace, which leaves out the game's own
        // entries.
        return registry.ids().stream().filter(id -> id.getNamespace().equals("cobblemongrassspawn")).count();
    }
}
