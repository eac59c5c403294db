/*
 * Picks one Pokemon species for a player's encounter by a weighted random draw. select asks the
 * player's Cobblemon spawner for spawn probabilities in each configured bucket over a cube around
 * the player, and weights each valid detail by a bucket multiplier and a type-lure multiplier.
 * Those weights are scaled so the heaviest is 100, and bonus candidates are added after that
 * scaling. With a typed lure, the bonuses are up to eight more same-type species and one
 * restricted species. A static species-to-bucket map built from the world spawn pool backs the
 * regular bonus picks; it is built lazily and replaced whole by rebuild and clear. Any exception
 * is logged and yields an empty result.
 */
package com.talvario.cobblemongrassspawn.encounter;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.effect.LureEffectHelper;
import com.talvario.cobblemongrassspawn.item.custom.LureType;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.spawning.BestSpawner;
import com.cobblemon.mod.common.api.spawning.CobblemonSpawnPools;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.api.spawning.SpawningZone;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnPool;
import com.cobblemon.mod.common.api.spawning.position.AreaSpawnablePosition;
import com.cobblemon.mod.common.api.spawning.position.calculators.SpawnablePositionCalculator;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import com.cobblemon.mod.common.api.spawning.spawner.SpawningZoneInput;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

public final class PokemonWeightSelector {
    /**
     * At most this many regular same-type bonus species are added per selection; fewer when fewer
     * qualify.
     */
    private static final int TYPE_LURE_BONUS_CANDIDATE_COUNT = 8;
    /**
     * Bonus weights are a random factor times this value, and they share the 0-100 scale of the
     * normalized real candidates because they are added after normalization.
     */
    private static final double TYPE_LURE_BONUS_MAX_WEIGHT = 50.0;
    /**
     * Next to a normalized top weight of 100, this restricted bonus is about 0.001 / 100 = 1e-5 of
     * that top entry's share.
     */
    private static final double RESTRICTED_TYPE_LURE_BONUS_WEIGHT = 0.001;
    /**
     * Used in place of the configured type-lure multiplier for restricted species that already
     * appear in the real spawn results and match the lure's type.
     */
    private static final double RESTRICTED_REAL_SPAWN_TYPE_LURE_MULTIPLIER = 1.15;
    /**
     * Species labels are compared to these ignoring case, so both spellings of the ultra beast
     * label count.
     */
    private static final Set<String> RESTRICTED_LABELS = Set.of(
            "legendary",
            "mythical",
            "ultra_beast",
            "ultra-beast"
    );
    /**
     * Maps each species to the first bucket, in configured bucket order, where it has a valid
     * world spawn detail. An empty map also means "not built", so an empty build is retried on
     * every lookup.
     */
    private static Map<Species, String> spawnPoolBucketCache = Collections.emptyMap();

    private PokemonWeightSelector() {
    }

    /**
     * The result reflects the world spawn pool and bucket config at call time; the map is wrapped
     * unmodifiable and swapped in whole.
     */
    public static void rebuildSpawnPoolBucketCache() {
        spawnPoolBucketCache = Collections.unmodifiableMap(buildSpawnPoolBucketMap());
        CobblemonGrassSpawn.LOGGER.debug("Cached {} Cobblemon spawn pool species buckets", spawnPoolBucketCache.size());
    }

    /**
     * After clearing, the next type-lure selection rebuilds the map lazily.
     */
    public static void clearSpawnPoolBucketCache() {
        spawnPoolBucketCache = Collections.emptyMap();
    }

    public static Optional<WeightedPokemon> select(class_3222 player) {
        try {
            PlayerSpawner spawner = PlayerExtensionsKt.getSpawner(player);
            LureType activeLureType = LureEffectHelper.getActiveLureType(player);

            // Normalization comes before the bonus additions so that bonus weights are not
            // rescaled against the real candidates.
            List<WeightedPokemon> weightedPokemons = buildWeightedPokemons(player, spawner, activeLureType);
            List<WeightedPokemon> normalizedWeightedPokemons = normalizePokemonWeights(weightedPokemons);
            addGeneralTypeLureCandidates(normalizedWeightedPokemons, activeLureType, player.method_51469().field_9229);

            // The empty check comes after the bonuses, so a typed lure can still produce an
            // encounter where nothing naturally spawns.
            if (normalizedWeightedPokemons.isEmpty()) {
                CobblemonGrassSpawn.LOGGER.warn(
                        "No se encontraron Pokemon validos para spawnear en la posicion del jugador {}",
                        player.method_5477().getString()
                );
                return Optional.empty();
            }
            logWeightExtremes(normalizedWeightedPokemons);

            // selectWeightedRandom returns null only for an empty list, which the check above has
            // already ruled out.
            WeightedPokemon selected = selectWeightedRandom(normalizedWeightedPokemons, player.method_51469().field_9229);
            if (selected == null) {
                CobblemonGrassSpawn.LOGGER.error("Error en la seleccion ponderada");
                return Optional.empty();
            }

            CobblemonGrassSpawn.LOGGER.debug("Pokemon seleccionado: {} [FinalWeight: {}]",
                    selected.species(), String.format("%.4f", selected.weight()));

            return Optional.of(selected);
        } catch (Exception e) {
            CobblemonGrassSpawn.LOGGER.error("Error al seleccionar Pokemon aleatorio", e);
            return Optional.empty();
        }
    }

    /**
     * Adds one entry per valid Pokemon spawn detail per bucket, so a species with several details
     * gets several entries and their weights add up in the draw.
     */
    private static List<WeightedPokemon> buildWeightedPokemons(
            class_3222 player,
            PlayerSpawner spawner,
            LureType activeLureType
    ) {
        List<WeightedPokemon> weightedPokemons = new ArrayList<>();
        boolean hasLure = activeLureType != null;

        // The zone and its spawnable positions are resolved once and reused for every bucket.
        SpawningZone zone = createSpawningZone(player, spawner);
        List<AreaSpawnablePosition> spawnablePositions = Cobblemon.INSTANCE.getAreaSpawnablePositionResolver()
                .resolve(spawner, SpawnablePositionCalculator.Companion.getPrioritizedAreaCalculators(), zone);

        for (SpawnBucket bucket : BestSpawner.INSTANCE.getConfig().getBuckets()) {
            String bucketName = bucket.getName();
            double bucketMultiplier = getBucketMultiplier(bucketName, hasLure);

            Map<SpawnDetail, Float> spawnProbabilities = spawner.getSelector()
                    .getProbabilities(spawner, bucket, spawnablePositions);

            spawnProbabilities.forEach((detail, spawnChance) -> {
                // Non-Pokemon details and details reporting themselves invalid are skipped.
                if (detail instanceof PokemonSpawnDetail pokeDetail && detail.isValid()) {
                    addSpawnCandidate(weightedPokemons, pokeDetail, bucketName,
                            spawnChance.doubleValue(), bucketMultiplier, activeLureType);
                }
            });
        }

        return weightedPokemons;
    }

    /**
     * With radius 8 the cube is 2 * 8 + 1 = 17 blocks on each axis, spanning from 8 below to 8
     * above the player's coordinates.
     */
    private static SpawningZone createSpawningZone(class_3222 player, PlayerSpawner spawner) {
        SpawnCause cause = new SpawnCause(spawner, player);
        int horizontalRadius = 8;
        int verticalRadius = 8;

        // The corner is shifted by -8 on all three axes so that the player sits at the centre of
        // the 17-block cube.
        class_2338 basePos = player.method_24515().method_10069(-horizontalRadius, -verticalRadius, -horizontalRadius);

        SpawningZoneInput spawningZoneInput = new SpawningZoneInput(
                cause,
                player.method_51469(),
                basePos.method_10263(),
                basePos.method_10264(),
                basePos.method_10260(),
                (horizontalRadius * 2) + 1,
                (verticalRadius * 2) + 1,
                (horizontalRadius * 2) + 1
        );

        return Cobblemon.INSTANCE.getSpawningZoneGenerator().generate(spawner, spawningZoneInput);
    }

    /**
     * Buckets missing from the config use 1.0. Example: rare configured at 0.5 with any lure
     * active gives 0.5 * 1.4 = 0.7, while common keeps its configured value.
     */
    private static double getBucketMultiplier(String bucketName, boolean hasLure) {
        double bucketMultiplier = DefaultConfig.getBucketWeights().getOrDefault(bucketName, 1.0D);

        if (!hasLure) {
            return bucketMultiplier;
        }

        // Any active lure boosts the rarer buckets
        if ("uncommon".equals(bucketName)) {
            return bucketMultiplier * 1.6D;
        }
        if ("rare".equals(bucketName)) {
            return bucketMultiplier * 1.4D;
        }
        if ("ultra-rare".equals(bucketName)) {
            return bucketMultiplier * 1.2D;
        }

        return bucketMultiplier;
    }

    /**
     * Species names that do not resolve are dropped silently. Example: uncommon with a lure (1.0 *
     * 1.6), lure multiplier 1.0 and spawn chance 0.05 gives 1.6 * 1.0 * 0.05 = 0.08.
     */
    private static void addSpawnCandidate(
            List<WeightedPokemon> weightedPokemons,
            PokemonSpawnDetail pokeDetail,
            String bucketName,
            double spawnChance,
            double bucketMultiplier,
            LureType activeLureType
    ) {
        String speciesName = pokeDetail.getPokemon().getSpecies();
        Species pokemonSpecies = PokemonSpecies.getByName(speciesName);
        if (pokemonSpecies == null) {
            return;
        }

        double typeLureMultiplier = getTypeLureMultiplier(pokemonSpecies, activeLureType);
        double finalWeight = bucketMultiplier * typeLureMultiplier * spawnChance;

        CobblemonGrassSpawn.LOGGER.debug("{} bucketMultiplier: {} typeLureMultiplier: {} spawnChance: {}",
                speciesName,
                String.format("%.4f", bucketMultiplier),
                String.format("%.4f", typeLureMultiplier),
                String.format("%.4f", spawnChance)
        );

        weightedPokemons.add(new WeightedPokemon(pokemonSpecies, finalWeight, bucketName));
    }

    /**
     * Runs only for lures that name a Pokemon type, and considers only species of that type with
     * no entry yet. Restricted species go to their own pool whether or not they are in the spawn
     * pool. Regular species qualify only if the world spawn pool places them in a bucket, and that
     * bucket becomes their source.
     */
    private static void addGeneralTypeLureCandidates(
            List<WeightedPokemon> weightedPokemons,
            LureType activeLureType,
            class_5819 random
    ) {
        if (activeLureType == null || !activeLureType.hasPokemonType()) {
            return;
        }

        Set<Species> existingSpecies = new HashSet<>();
        for (WeightedPokemon weightedPokemon : weightedPokemons) {
            existingSpecies.add(weightedPokemon.species());
        }

        // May trigger a lazy rebuild of the bucket map on first use.
        final Map<Species, String> spawnPoolBuckets = getSpawnPoolBucketCache();
        List<WeightedPokemon> regularCandidates = new ArrayList<>();
        List<Species> restrictedCandidates = new ArrayList<>();
        for (Species pokemonSpecies : PokemonSpecies.getSpecies()) {
            if (!existingSpecies.contains(pokemonSpecies) && hasPokemonType(pokemonSpecies, activeLureType)) {
                if (isRestrictedSpecies(pokemonSpecies)) {
                    restrictedCandidates.add(pokemonSpecies);
                    continue;
                }

                String firstBucket = spawnPoolBuckets.get(pokemonSpecies);
                if (firstBucket != null) {
                    // The 0.0 weight is a placeholder; addRandomRegularTypeLureCandidates creates
                    // new entries with real weights.
                    regularCandidates.add(new WeightedPokemon(pokemonSpecies, 0.0D, firstBucket));
                }
            }
        }

        addRandomRegularTypeLureCandidates(weightedPokemons, regularCandidates, random);
        addRandomRestrictedTypeLureCandidate(weightedPokemons, restrictedCandidates, random);
    }

    private static Map<Species, String> getSpawnPoolBucketCache() {
        if (spawnPoolBucketCache.isEmpty()) {
            rebuildSpawnPoolBucketCache();
        }
        return spawnPoolBucketCache;
    }

    /**
     * Buckets form the outer loop and putIfAbsent keeps the first hit, so a species listed in
     * several buckets maps to whichever comes first in the configured order. Without a world spawn
     * pool the map is empty.
     */
    private static Map<Species, String> buildSpawnPoolBucketMap() {
        Map<Species, String> speciesBuckets = new HashMap<>();
        SpawnPool spawnPool = CobblemonSpawnPools.INSTANCE.getWORLD_SPAWN_POOL();
        if (spawnPool == null) {
            return speciesBuckets;
        }

        List<SpawnDetail> spawnDetails = spawnPool.getDetails();
        for (SpawnBucket bucket : BestSpawner.INSTANCE.getConfig().getBuckets()) {
            String bucketName = bucket.getName();
            for (SpawnDetail detail : spawnDetails) {
                if (!(detail instanceof PokemonSpawnDetail pokeDetail)) {
                    continue;
                }

                // Details with no bucket are skipped, as are details whose bucket is not the one
                // being scanned.
                if (detail.isValid()
                        && detail.getBucket() != null
                        && bucketName.equals(detail.getBucket().getName())) {
                    Species pokemonSpecies = PokemonSpecies.getByName(pokeDetail.getPokemon().getSpecies());
                    if (pokemonSpecies != null) {
                        speciesBuckets.putIfAbsent(pokemonSpecies, bucketName);
                    }
                }
            }
        }

        return speciesBuckets;
    }

    /**
     * Shuffles the candidates and keeps the first min(8, size). Example: with 3 candidates, all 3
     * are added, each with its own random weight.
     */
    private static void addRandomRegularTypeLureCandidates(
            List<WeightedPokemon> weightedPokemons,
            List<WeightedPokemon> candidates,
            class_5819 random
    ) {
        // Collections.shuffle needs a java.util.Random, so one is seeded with method_43055's value
        // from the world's random source.
        Collections.shuffle(candidates, new Random(random.method_43055()));

        int candidatesToAdd = Math.min(TYPE_LURE_BONUS_CANDIDATE_COUNT, candidates.size());
        for (int i = 0; i < candidatesToAdd; i++) {
            WeightedPokemon candidate = candidates.get(i);
            double finalWeight = random.method_43058() * TYPE_LURE_BONUS_MAX_WEIGHT;
            weightedPokemons.add(new WeightedPokemon(candidate.species(), finalWeight, candidate.source()));
        }
    }

    private static void addRandomRestrictedTypeLureCandidate(
            List<WeightedPokemon> weightedPokemons,
            List<Species> candidates,
            class_5819 random
    ) {
        if (candidates.isEmpty()) {
            return;
        }

        // Exactly one restricted species is chosen, by a random index into the list, and it gets
        // the fixed tiny weight with its own source tag.
        Species pokemonSpecies = candidates.get(random.method_43048(candidates.size()));
        weightedPokemons.add(new WeightedPokemon(pokemonSpecies, RESTRICTED_TYPE_LURE_BONUS_WEIGHT, "type-lure-restricted-bonus"));
    }

    /**
     * Returns 1.0 unless the lure has a type that the species shares. Restricted matches get 1.15
     * and other matches get the configured multiplier.
     */
    private static double getTypeLureMultiplier(Species pokemonSpecies, LureType lureType) {
        if (lureType == null || !lureType.hasPokemonType()) {
            return 1.0D;
        }

        if (!hasPokemonType(pokemonSpecies, lureType)) {
            return 1.0D;
        }

        if (isRestrictedSpecies(pokemonSpecies)) {
            return RESTRICTED_REAL_SPAWN_TYPE_LURE_MULTIPLIER;
        }

        return DefaultConfig.getTypeLureWeightMultiplier();
    }

    /**
     * Returns true as soon as any species label equals any restricted label, ignoring case.
     */
    private static boolean isRestrictedSpecies(Species pokemonSpecies) {
        for (String label : pokemonSpecies.getLabels()) {
            for (String restrictedLabel : RESTRICTED_LABELS) {
                if (label.equalsIgnoreCase(restrictedLabel)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A dual-type species matches if either of its types has the lure's type name, ignoring case.
     */
    private static boolean hasPokemonType(Species pokemonSpecies, LureType lureType) {
        for (ElementalType pokemonType : pokemonSpecies.getTypes()) {
            if (pokemonType.getName().equalsIgnoreCase(lureType.getPokemonTypeName())) {
                return true;
            }
        }

        return false;
    }

    // Scales weights so the heaviest candidate becomes 100
    private static List<WeightedPokemon> normalizePokemonWeights(List<WeightedPokemon> pokemons) {
        double maxWeight = 0.0D;
        for (WeightedPokemon pokemon : pokemons) {
            maxWeight = Math.max(maxWeight, pokemon.weight());
        }

        // When the list is empty or every weight is zero or below, the input list itself is
        // returned unscaled.
        if (maxWeight <= 0.0D) {
            return pokemons;
        }

        List<WeightedPokemon> normalizedPokemons = new ArrayList<>(pokemons.size());
        for (WeightedPokemon pokemon : pokemons) {
            // Negative weights clamp to 0. Example: weights 0.08 and 0.02 become 100 and 0.02 /
            // 0.08 * 100 = 25.
            double normalizedWeight = Math.min(100.0D, Math.max(0.0D, pokemon.weight()) / maxWeight * 100.0D);
            normalizedPokemons.add(pokemon.withWeight(normalizedWeight));
        }

        return normalizedPokemons;
    }

    /**
     * Draws by cumulative sum. Example: weights 100, 25, 50 give a total of 175; a draw of 130
     * passes 100 and 125, then falls below 175, so the third entry is chosen.
     */
    private static WeightedPokemon selectWeightedRandom(List<WeightedPokemon> pokemons, class_5819 random) {
        if (pokemons.isEmpty()) {
            return null;
        }

        double totalWeight = 0.0;
        for (WeightedPokemon pokemon : pokemons) {
            totalWeight += pokemon.weight();
        }

        // A zero total, as with an unscaled all-zero list, falls back to an equal chance for each
        // entry.
        if (totalWeight <= 0.0) {
            CobblemonGrassSpawn.LOGGER.debug("Peso total es 0, usando seleccion uniforme");
            return pokemons.get(random.method_43048(pokemons.size()));
        }

        double randomValue = random.method_43058() * totalWeight;
        double accumulator = 0.0;

        for (WeightedPokemon pokemon : pokemons) {
            accumulator += pokemon.weight();
            if (randomValue < accumulator) {
                return pokemon;
            }
        }

        // Reached only if rounding leaves the draw not below the final sum; the last entry is then
        // returned.
        return pokemons.get(pokemons.size() - 1);
    }

    private static void logWeightExtremes(List<WeightedPokemon> pokemons) {
        // Returns early so that the two sorted copies are built only when debug logging is on.
        if (!CobblemonGrassSpawn.LOGGER.isDebugEnabled()) {
            return;
        }

        List<WeightedPokemon> sortedPokemons = new ArrayList<>(pokemons);
        // The descending copy gives the top entries and the ascending copy below gives the bottom
        // entries; the input list order is left untouched.
        sortedPokemons.sort(Comparator.comparingDouble(WeightedPokemon::weight).reversed());
        logWeightedPokemons("=== Top 10 Pokemon por peso normalizado ===", sortedPokemons);

        List<WeightedPokemon> bottomPokemons = new ArrayList<>(pokemons);
        bottomPokemons.sort(Comparator.comparingDouble(WeightedPokemon::weight));
        logWeightedPokemons("=== Ultimos 10 Pokemon por peso normalizado ===", bottomPokemons);
    }

    /**
     * Logs up to ten entries, ranked from 1, in the order given.
     */
    private static void logWeightedPokemons(String title, List<WeightedPokemon> pokemons) {
        CobblemonGrassSpawn.LOGGER.debug(title);
        for (int i = 0; i < Math.min(10, pokemons.size()); i++) {
            WeightedPokemon pokemon = pokemons.get(i);
            CobblemonGrassSpawn.LOGGER.debug("  {}. {} [{}]: {}",
                    i + 1,
                    pokemon.species(),
                    pokemon.source(),
                    String.format("%.4f", pokemon.weight())
            );
        }
    }
}
