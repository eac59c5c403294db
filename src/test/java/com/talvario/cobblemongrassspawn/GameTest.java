/*
 * Base class shared by the game tests. launch runs once per JVM and keeps the text of default.yml
 * and client.yml as first written, newWorld rebuilds all a test touches before each test, and
 * stopWorld takes it down after. Species, battles and the world spawn pool live in static
 * registries, so newWorld clears them before registering bidoof, eevee, marill and the unpooled
 * kyogre. Subclasses drive the game only through the helpers: config changes settings, step and
 * swim move one tick at a time, and wildPokemon and lastActionBar read the result.
 */
package com.talvario.cobblemongrassspawn;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.spawning.BestSpawner;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.standin.Launcher;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game once per JVM through the loader stand-in as a client, with an empty config
 * folder, and gives each test a new world: stone ground at y 63, short grass on x 1..9 z 0..4, a
 * pool of water far from it on x -24..-18, and a player "Ash" with a party of levels 10 and 14.
 */
abstract class GameTest {
    static Path configDir;
    static String defaultYmlAtStart;
    static String clientYmlAtStart;

    MinecraftServer server;
    class_3218 level;
    class_3222 player;
    class_2168 console;

    @BeforeAll
    static void launch() throws IOException {
        // JUnit runs @BeforeAll once per test class, but configDir is static on this shared base,
        // so only the first class launches the game and later classes reuse it.
        if (configDir == null) {
            configDir = Files.createTempDirectory("grassspawn-config");
            Launcher.launch(configDir);
            // These files are read right after launch, before newWorld's config call overwrites
            // default.yml with an empty string, so ModStartTest can still check the defaults as
            // first written.
            defaultYmlAtStart = Files.readString(modConfig("default.yml"));
            clientYmlAtStart = Files.readString(modConfig("client.yml"));
        }
    }

    static Path modConfig(String file) {
        return configDir.resolve("cobblemongrassspawn").resolve(file);
    }

    @BeforeEach
    void newWorld() throws IOException {
        // These registries are static and outlive a test. Without the clears, a species, battle or
        // spawn detail from an earlier test would leak into this one.
        PokemonSpecies.clear();
        BattleRegistry.clear();
        CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL().clear();
        spawn("bidoof", "normal", "common", null);
        spawn("eevee", "normal", "rare", null);
        spawn("marill", "water", "uncommon", class_2246.field_10382);
        // Kyogre is registered as a species with the legendary label but is never added to the
        // spawn pool.
        PokemonSpecies.register(new Species("kyogre", List.of(new ElementalType("water")), Set.of("legendary"), Set.of()));

        server = new MinecraftServer(7);
        level = server.getLevel();
        console = new class_2168(null);
        // Order matters here. Stone covers the whole area at y 63 and grass sits on it at y 64.
        // The water then replaces stone in the pool at y 63, with stone kept beneath it at y 62.
        fill(-30, 63, -10, 12, 63, 10, class_2246.STONE);
        fill(1, 64, 0, 9, 64, 4, class_2246.field_10479);
        fill(-24, 63, -3, -18, 63, 3, class_2246.field_10382);
        fill(-24, 62, -3, -18, 62, 3, class_2246.STONE);
        // An empty default.yml and a reload put back the default settings after whatever an
        // earlier test configured.
        config("");

        player = server.join("Ash");
        // Levels 10 and 14 average 12, the centre that GrassEncounterTest expects wild levels
        // around.
        PlayerExtensionsKt.party(player).add(PokemonSpecies.getByName("bidoof").create(10));
        PlayerExtensionsKt.party(player).add(PokemonSpecies.getByName("bidoof").create(14));
    }

    @AfterEach
    void stopWorld() {
        // A test may already have quit the player, as ManualEncounterTest does, so quit only runs
        // while the player is still in the server's player list.
        if (server.method_3760().method_14571().contains(player)) {
            server.quit(player);
        }
        server.stop();
    }

    static void spawn(String name, String type, String bucket, class_2248 neededBlock) {
        PokemonSpecies.register(new Species(name, List.of(new ElementalType(type)), Set.of(), Set.of()));
        SpawnBucket spawnBucket = BestSpawner.INSTANCE.getConfig().getBuckets().stream()
                .filter(b -> b.getName().equals(bucket)).findFirst().orElseThrow();
        CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL().add(new PokemonSpawnDetail(name, spawnBucket, 10, neededBlock));
    }

    void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.setBlock(new class_2338(x, y, z), block);
                }
            }
        }
    }

    /** Writes default.yml and types /grassspawn reload at the console, as an operator would. */
    int config(String yaml) throws IOException {
        Files.writeString(modConfig("default.yml"), yaml);
        return server.executeCommand(console, "grassspawn reload");
    }

    /** Walks onto the block column (x, z) at ground level, then the server ticks. */
    void step(int x, int z) {
        // y 64 is the top of the stone at y 63, the height of the grass layer, and adding 0.5
        // centres the player in the column.
        player.setPos(x + 0.5, 64, z + 0.5);
        server.tick();
    }

    /** Swims into the water block (x, z). */
    void swim(int x, int z) {
        // y 63.2 is inside the water block at y 63, not on top of it.
        player.setPos(x + 0.5, 63.2, z + 0.5);
        server.tick();
    }

    /** What the player's action bar shows last. */
    String lastActionBar() {
        // Throws when the action bar has shown nothing, because size() - 1 is then -1.
        return player.actionBar().get(player.actionBar().size() - 1).getString();
    }

    List<PokemonEntity> wildPokemon() {
        // Lists every Pokémon entity in the level, in the level's order. RepelAndLureTest reads a
        // newly spawned one at the index equal to the count it took before.
        return level.entities().stream().filter(e -> e instanceof PokemonEntity)
                .map(e -> (PokemonEntity) e).toList();
    }
}
