/*
 * Runs a scripted single-player session from start to end. It writes a default.yml with both
 * encounter chances at 1.0 and a 40-tick cooldown, launches, registers four species in the world
 * spawn pool, and lays stone, grass and a pool of water. It then joins a player whose party holds
 * a level 12 and a level 15 Pokémon. Five numbered scenes each act on the world and print what
 * follows. The static level and player are shared by every helper, so main must set level before
 * fill runs and player before walk, use or wildPokemon run.
 */
package com.talvario.cobblemongrassspawn.example;

import com.talvario.cobblemongrassspawn.client.WildEncounterGlowClientState;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.spawning.BestSpawner;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleGeneralActionSelection;
import com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.standin.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Does the game's part: starts it through the loader stand-in as a single-player client, builds a
 * small world and plays five moments, printing what the player sees and hears.
 */
public final class Example {
    private static class_3218 level;
    private static class_3222 player;

    public static void main(String[] args) throws Exception {
        Path configDir = Path.of(args[0]);
        Files.createDirectories(configDir.resolve("cobblemongrassspawn"));
        // The settings must be on disk before Launcher.launch, which is handed the same folder. A
        // chance of 1.0 lets a single step onto grass bring the scene 1 encounter. The cooldown of
        // 40 is what scene 3 waits out.
        Files.writeString(configDir.resolve("cobblemongrassspawn/default.yml"),
                "encounterChance: 1.0\nencounterChanceWater: 1.0\ncooldown: 40\n");
        Launcher.launch(configDir);

        MinecraftServer server = new MinecraftServer(2024);
        level = server.getLevel();
        // Bucket names must match buckets in the spawner config, or species throws. The two water
        // species pass the block the water fill below uses, and the land species pass null.
        species("bidoof", "normal", "common", null);
        species("pidgey", "flying", "uncommon", null);
        species("magikarp", "water", "common", class_2246.field_10382);
        species("psyduck", "water", "uncommon", class_2246.field_10382);
        // Order matters here. The stone covers x -30..12 at y 63 and the grass sits on it at y 64
        // for x 1..9. The water fill then overwrites the stone at x -30..-20, so it must run after
        // the stone.
        fill(-30, 12, 63, class_2246.STONE);
        fill(1, 9, 64, class_2246.field_10479);
        fill(-30, -20, 63, class_2246.field_10382);
        player = server.join("Ash");
        PlayerExtensionsKt.party(player).add(PokemonSpecies.getByName("bidoof").create(12));
        PlayerExtensionsKt.party(player).add(PokemonSpecies.getByName("pidgey").create(15));

        System.out.println("1. Ash walks into the grass.");
        // Column x 2, z 2 at y 64 is inside the grass strip, standing on the stone.
        walk(server, 2, 64, 2);
        PokemonEntity wild = wildPokemon();
        System.out.printf("   A wild %s appears, level %d, glowing #%06X.%n", wild.getPokemon().getSpecies().getName(),
                wild.getPokemon().getLevel(), WildEncounterGlowClientState.getGlowColor(wild.getPokemon().getUuid()));
        System.out.println("   Wild battle started: " + (BattleRegistry.getBattleByParticipatingPlayer(player) != null));
        music();

        System.out.println("2. Ash clicks the run button.");
        // The menu is built on the battle the client currently shows and on its first request
        // still waiting for an answer. Tile index 3 is the one this scene treats as run, and the
        // click lands one pixel inside its top-left corner.
        BattleGeneralActionSelection menu = new BattleGeneralActionSelection(new BattleGUI(),
                CobblemonClient.INSTANCE.getBattle().getFirstUnansweredRequest());
        BattleOptionTile run = menu.getTiles().get(3);
        menu.mousePrimaryClicked(run.getX() + 1, run.getY() + 1);
        System.out.println("   Battle over: " + (BattleRegistry.getBattleByParticipatingPlayer(player) == null)
                + ", wild Pokémon gone: " + wild.method_31481());
        music();

        System.out.println("3. After the cooldown Ash uses a super repel and walks on through the grass.");
        // Forty server ticks match the cooldown written to default.yml, so the walk that follows
        // tests the repel rather than the cooldown.
        for (int i = 0; i < 40; i++) {
            server.tick();
        }
        use("super_repel");
        // Six new grass columns, x 3 to 8 on row z 2, each one server tick and one client tick.
        for (int x = 3; x <= 8; x++) {
            walk(server, x, 64, 2);
        }
        System.out.println("   Wild Pokémon met: " + (BattleRegistry.getBattleByParticipatingPlayer(player) != null));

        System.out.println("4. Ash uses a water type lure and swims into the water.");
        use("water_type_lure");
        // x -25 lies in the water strip, and y 63.2 puts the player inside the water block at y 63
        // rather than on top of it.
        walk(server, -25, 63.2, 0);
        // wildPokemon skips removed entities, so the scene 1 Pokémon, gone after the run, is not
        // picked again.
        wild = wildPokemon();
        System.out.printf("   A wild %s appears in the water, level %d.%n", wild.getPokemon().getSpecies().getName(),
                wild.getPokemon().getLevel());

        System.out.println("5. Ash types /grassspawn reload.");
        // Ash owns this single-player world, with commands allowed: an operator.
        server.method_3760().addOperator(player);
        // A command source built on the player collects the command's replies in messages(). Index
        // 0 is the first reply, and an empty list would throw.
        class_2168 source = new class_2168(player);
        server.executeCommand(source, "grassspawn reload");
        System.out.println("   \"" + source.messages().get(0).getString() + "\"");
        System.exit(0);
    }

    /**
     * Registers a one-type species with no labels. It then adds a spawn detail of weight 10 to the
     * world pool in the bucket whose name matches, and orElseThrow fails at once when no bucket
     * has that name.
     */
    private static void species(String name, String type, String bucket, class_2248 neededBlock) {
        PokemonSpecies.register(new Species(name, List.of(new ElementalType(type)), Set.of(), Set.of()));
        CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL().add(new PokemonSpawnDetail(name,
                BestSpawner.INSTANCE.getConfig().getBuckets().stream().filter(b -> b.getName().equals(bucket))
                        .findFirst().orElseThrow(), 10, neededBlock));
    }

    /** Fills x1..x2 by z -10..10 at height y. */
    private static void fill(int x1, int x2, int y, class_2248 block) {
        // Both bounds are inclusive, so fill(1, 9, 64, ...) sets 9 × 21 = 189 blocks.
        for (int x = x1; x <= x2; x++) {
            for (int z = -10; z <= 10; z++) {
                level.setBlock(new class_2338(x, y, z), block);
            }
        }
    }

    private static void walk(MinecraftServer server, int x, double y, int z) {
        // Adding 0.5 centres the player on the block column. The server then ticks once, and so
        // does the instance from class_310.method_1551(), so each call is a single step.
        player.setPos(x + 0.5, y, z + 0.5);
        server.tick();
        class_310.method_1551().tick();
    }

    private static PokemonEntity wildPokemon() {
        // Keeps only Pokémon entities that are not yet removed, and reduce keeps the last of them
        // in the level's order. With none left, orElseThrow throws NoSuchElementException.
        return level.entities().stream().filter(e -> e instanceof PokemonEntity && !e.method_31481())
                .map(e -> (PokemonEntity) e).reduce((first, last) -> last).orElseThrow();
    }

    /**
     * Looks the item up by id in the mod namespace, puts a one-item stack in the main hand and
     * uses it. It prints the last action-bar entry, and get(size - 1) throws if nothing was ever
     * shown.
     */
    private static void use(String item) {
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(
                class_2378.of(class_7924.field_41197).get(class_2960.method_60655("cobblemongrassspawn", item))));
        player.useItem(class_1268.MAIN_HAND);
        System.out.println("   Action bar: \"" + player.actionBar().get(player.actionBar().size() - 1).getString() + "\"");
    }

    private static void music() {
        // Prints each sound reported as playing, as its id and volume, once after the battle
        // starts and once after it ends.
        System.out.println("   Sounds playing: " + class_310.method_1551().method_1483().playing().stream()
                .map(s -> s.getId() + " at volume " + s.getVolume()).toList());
    }
}
