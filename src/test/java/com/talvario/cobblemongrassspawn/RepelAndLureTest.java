/*
 * Tests the repel and lure items and the effects they give. Using one kind replaces the other,
 * using the same kind again adds its full duration to what is left, and each use reports minutes
 * and seconds on the action bar. It also checks that lures turn draws shiny, that a type lure
 * brings species of its type from elsewhere, and that the creative tab lists the items in a set
 * order. use hands the player two of an item, so the count left shows whether one was spent.
 */
package com.talvario.cobblemongrassspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvario.cobblemongrassspawn.item.custom.LureType;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class RepelAndLureTest extends GameTest {
    @Test
    void superRepelStopsEncountersRemovesLuresAndIsExtended() throws IOException {
        config("encounterChance: 1.0\n");
        use("normal_lure");
        // One of the two is spent and the lure effect is gone. 14400 ticks at 20 a second is 720
        // seconds, shown as 12:00.
        assertEquals(1, use("super_repel").getCount());
        assertNull(effect("lure"));
        assertEquals(14400, effect("repel").method_5584());
        assertEquals("Activated Super Repel for 12:00", lastActionBar());

        // Three grass steps with chance 1.0 still bring nothing while the repel holds.
        for (int x = 1; x <= 3; x++) {
            step(x, 0);
        }
        assertTrue(wildPokemon().isEmpty());

        // With this abilities flag set, the normal repel leaves the stack at 2, whereas the first
        // use above took one away.
        player.method_31549().field_7477 = true;
        assertEquals(2, use("normal_repel").getCount());
        // Each of the three steps took one tick off, so 14400 - 3 = 14397. Adding the 7200 of a
        // normal repel gives 21597 ticks, and 21597 / 20 = 1079 seconds, which is 17 minutes and
        // 59 seconds.
        assertEquals(14397 + 7200, effect("repel").method_5584());
        assertEquals("Repel extended by 6:00 (17:59 left)", lastActionBar());
    }

    @Test
    void luresReplaceTheRepelAndExtendOnlyTheirOwnKind() {
        use("normal_repel");
        // No tick runs between uses, so every duration below is exact.
        assertEquals(1, use("normal_lure").getCount());
        assertNull(effect("repel"));
        assertEquals(7200, effect("lure").method_5584());
        assertEquals("Activated Lure for 6:00", lastActionBar());

        use("super_lure");
        // A super lure extends the same lure effect: 7200 + 14400 = 21600 ticks, or 1080 seconds,
        // shown as 18:00.
        assertEquals(7200 + 14400, effect("lure").method_5584());
        assertEquals("Lure extended by 12:00 (18:00 left)", lastActionBar());

        // A type lure is a separate effect: it removes the plain lure and starts its own 36000
        // ticks, shown as 30:00.
        use("fire_type_lure");
        assertNull(effect("lure"));
        assertEquals(36000, effect("fire_type_lure").method_5584());
        assertEquals("Activated Fire Type Lure for 30:00", lastActionBar());

        use("fire_type_lure");
        // A second use doubles it to 72000 ticks, or 3600 seconds, shown as 60:00.
        assertEquals(72000, effect("fire_type_lure").method_5584());
        assertEquals("Lure extended by 30:00 (60:00 left)", lastActionBar());
    }

    @Test
    void luresMakeShiniesAndTypeLuresBringTheirTypeFromElsewhere() throws IOException {
        // Zero bucket weights: what really spawns here can only win a draw when nothing else may.
        config("encounterChance: 1.0\nencounterChanceWater: 1.0\ncooldown: 0\nshinyChance: 1000000000\n"
                + "shinyChanceWithLure: 1\nbucketWeights: {common: 0, uncommon: 0, rare: 0, ultra-rare: 0}\n");
        // Without a lure, shinyChance 1000000000 applies, and none of the four draws is expected
        // to be shiny.
        for (int x = 1; x <= 4; x++) {
            Pokemon wild = encounter(x, false);
            assertFalse(wild.getShiny());
            assertTrue(List.of("bidoof", "eevee").contains(wild.getSpecies().getName()));
        }

        // With the lure active, shinyChanceWithLure 1 applies, so each draw is shiny.
        use("water_type_lure");
        for (int x = 5; x <= 6; x++) {
            Pokemon wild = encounter(x, false);
            assertTrue(wild.getShiny());
            // Marill needs water, which is nowhere near the grass: the type lure bonus brings it.
            assertEquals("marill", wild.getSpecies().getName());
        }
        // In the water every species of the pool may spawn but weighs nothing: only the legendary is left.
        Pokemon wild = encounter(-20, true);
        assertTrue(wild.getShiny());
        assertEquals("kyogre", wild.getSpecies().getName());
    }

    @Test
    void creativeTabListsRepelsThenLuresThenTypeLures() {
        // The tab is looked up by id in the registry where ModStartTest counts a single mod entry.
        class_1761 tab = class_2378.of(class_7924.field_44688).get(id("cobblemongrassspawn_items"));
        List<class_1792> expected = new ArrayList<>();
        for (String name : List.of("normal_repel", "super_repel", "max_repel", "normal_lure", "super_lure", "max_lure")) {
            expected.add(item(name));
        }
        // Type lures follow in LureType declaration order, skipping any value without a Pokémon
        // type.
        for (LureType type : LureType.values()) {
            if (type.hasPokemonType()) {
                expected.add(item(type.getName()));
            }
        }
        assertEquals(24, expected.size());
        assertEquals(expected, tab.getDisplayItems().stream().map(class_1799::getItem).toList());
        assertEquals("Grass Spawn", tab.getDisplayName().getString());
    }

    private Pokemon encounter(int x, boolean water) {
        // The count taken before the step doubles as the index of the new entity, since
        // wildPokemon keeps the level's order and the assertion demands exactly one more.
        int before = wildPokemon().size();
        if (water) {
            swim(x, 0);
        } else {
            step(x, 0);
        }
        List<PokemonEntity> wild = wildPokemon();
        assertEquals(before + 1, wild.size());
        // Ends the battle so that a running battle does not block the next encounter.
        BattleRegistry.getBattleByParticipatingPlayer(player).end();
        return wild.get(before).getPokemon();
    }

    /** The player holds two of the item and uses it; returns the stack left in hand. */
    private class_1799 use(String item) {
        // Two items mean a spent use leaves 1 and an unspent use leaves 2. The same stack object
        // is returned, so its count shows the result of the use.
        class_1799 stack = new class_1799(item(item), 2);
        player.setStackInHand(class_1268.MAIN_HAND, stack);
        assertTrue(player.useItem(class_1268.MAIN_HAND).isSuccess());
        return stack;
    }

    private class_1293 effect(String effect) {
        // Returns null when the player lacks that effect, which the assertions on removed effects
        // rely on.
        return player.method_6112(class_2378.of(class_7924.field_41208).getHolder(id(effect)));
    }

    private static class_1792 item(String item) {
        return class_2378.of(class_7924.field_41197).get(id(item));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("cobblemongrassspawn", path);
    }
}
