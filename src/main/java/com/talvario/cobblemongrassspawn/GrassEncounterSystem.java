/*
 * Rolls wild Pokémon encounters on the server tick as players step onto new grass blocks or move
 * through water. Each hit either starts a singles battle against the spawned Pokémon at once or
 * leaves it waiting nearby until the player engages it. Per-player state lives in four static maps
 * keyed by player UUID: last grass block, last water position, cooldown in ticks and any pending
 * manual encounter. Each tick sweeps pending encounters first, then runs tickPlayer, which leads
 * through triggerWildEncounter to startWildBattle. Battles started either way are wrapped in a
 * WildEncounterBattleInstance, registered with WildEncounterBattleManager and attached through the
 * WildEncounterBattle interface, while glow and battle-started messages go to the client.
 */
package com.talvario.cobblemongrassspawn;

import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.effect.LureEffectHelper;
import com.talvario.cobblemongrassspawn.effect.ModMobEffects;
import com.talvario.cobblemongrassspawn.encounter.EncounterRarity;
import com.talvario.cobblemongrassspawn.encounter.GrassBlockFinder;
import com.talvario.cobblemongrassspawn.encounter.PokemonWeightSelector;
import com.talvario.cobblemongrassspawn.encounter.WeightedPokemon;
import com.talvario.cobblemongrassspawn.item.custom.Repel;
import com.talvario.cobblemongrassspawn.network.WildEncounterBattleStartedMessage;
import com.talvario.cobblemongrassspawn.network.WildEncounterGlowMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.ai.StrongBattleAI;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import kotlin.Unit;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.server.MinecraftServer;

public class GrassEncounterSystem {

    /**
     * Grass block last rolled for each player; staying on it rolls nothing, and the entry is
     * dropped once the player leaves grass, so coming back to the same block rolls again.
     */
    private static final Map<UUID, class_2338> lastGrassPos = new HashMap<>();
    /**
     * Block position last rolled while in water, used like lastGrassPos; it is cleared whenever
     * the player is on dry ground or in the air.
     */
    private static final Map<UUID, class_2338> lastWaterPos = new HashMap<>();
    /**
     * Enfriamiento en ticks (20 ticks = 1 segundo). Evita que un mismo jugador dispare
     * encuentros demasiado seguidos aunque camine por muchos bloques de hierba.
     */
    private static final Map<UUID, Integer> cooldowns = new HashMap<>();
    /**
     * At most one waiting encounter per player when battles do not auto-start; while an entry
     * exists tickPlayer returns at once for that player, so even the cooldown countdown stops.
     */
    private static final Map<UUID, PendingManualEncounter> pendingManualEncounters = new HashMap<>();

    /**
     * Meant to be called once at startup; the quit and join hooks both wipe the player's state, so
     * nothing carries over between sessions.
     */
    public static void register() {
        TickEvent.SERVER_POST.register(server -> {
            // Pending encounters are swept before players are checked, so an encounter finished
            // this tick already frees the player's own check, cooldown countdown included, in the
            // same tick.
            tickPendingManualEncounters();

            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
        PlayerEvent.PLAYER_QUIT.register(player -> cleanupPlayer(player.method_5667()));
        PlayerEvent.PLAYER_JOIN.register(player -> cleanupPlayer(player.method_5667()));
    }

    private static void tickPlayer(class_3222 player) {
        UUID playerId = player.method_5667();

        // These returns come before the countdown, so the cooldown is frozen while a manual
        // encounter is pending, while the player is in a battle, or while no party Pokémon has
        // health left.
        if (pendingManualEncounters.containsKey(playerId)) return;
        if (inBattle(player)) return;

        if (!hasUsablePokemon(player)) return;

        // El enfriamiento baja 1 por tick, antes de comprobar si el jugador es válido
        // para un encuentro (espectador, repelente).
        cooldowns.computeIfPresent(playerId, (id, cd) -> Math.max(0, cd - 1));
        if (cooldowns.getOrDefault(playerId, 0) > 0) return;

        if (!isValidForEncounter(player)) return;

        // The grass branch runs only on ground and outside water; swimming or airborne players go
        // to the else branch, which handles water and otherwise resets both trackers.
        if (player.method_24828() && !player.method_5799()) {
            lastWaterPos.remove(playerId);

            class_2338 grassPos = GrassBlockFinder.findGrassNearPlayer(player);
            if (grassPos == null) {
                lastGrassPos.remove(playerId);
                return;
            }

            class_2338 lastPos = lastGrassPos.get(playerId);
            // Rolls once per distinct grass block, so a player standing still in grass never gets
            // repeated rolls.
            if (lastPos != null && lastPos.equals(grassPos)) return;

            CobblemonGrassSpawn.LOGGER.debug("Nuevo bloque de grass detectado, se evalúa encuentro");
            // The position is stored before the roll, so a failed roll still uses up this block.
            lastGrassPos.put(playerId, grassPos);

            double random = player.method_51469().field_9229.method_43058();
            CobblemonGrassSpawn.LOGGER.debug("Número aleatorio generado: {}, umbral de encuentro: {}",
                    String.format("%.4f", random),
                    String.format("%.4f", DefaultConfig.getEncounterChance()));

            // The roll lies in [0, 1); with an encounter chance of 0.1, a roll of 0.0734 triggers
            // an encounter and 0.4210 does not.
            if (random < DefaultConfig.getEncounterChance()) {
                triggerWildEncounter(player);
            }

        } else {
            lastGrassPos.remove(playerId);

            if (player.method_5799()) {
                // Water uses the player's own block position rather than a search, so each new
                // block swum through gets a fresh roll.
                class_2338 currentPos = player.method_24515();
                class_2338 lastWPos = lastWaterPos.get(playerId);

                if (lastWPos != null && lastWPos.equals(currentPos)) return;

                CobblemonGrassSpawn.LOGGER.debug("Nueva posición en agua detectada, se evalúa encuentro");
                lastWaterPos.put(playerId, currentPos);

                double random = player.method_51469().field_9229.method_43058();
                CobblemonGrassSpawn.LOGGER.debug("Número aleatorio generado: {}, umbral de encuentro (agua): {}",
                        String.format("%.4f", random),
                        String.format("%.4f", DefaultConfig.getEncounterChanceWater()));

                if (random < DefaultConfig.getEncounterChanceWater()) {
                    triggerWildEncounter(player);
                }

            } else {
                // Airborne outside water: the water tracker resets too, so entering the same water
                // block again rolls again.
                lastWaterPos.remove(playerId);
            }
        }
    }

    /**
     * Spectators and players under the Repel effect get no encounter roll.
     */
    private static boolean isValidForEncounter(class_3222 player) {
        if (player.method_7325()) return false;

        // Considerando el buff de repelente
        if (player.method_6059(Repel.getReference(ModMobEffects.REPEL))) return false;

        return true;
    }

    /**
     * Any exception from the registry lookup counts as not in battle, letting the encounter logic
     * carry on.
     */
    private static boolean inBattle(class_3222 player) {
        try {
            return BattleRegistry.getBattleByParticipatingPlayer(player) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An empty selection only logs a warning and sets no cooldown, so the next new grass or water
     * block rolls again.
     */
    private static void triggerWildEncounter(class_3222 player) {
        Optional<WeightedPokemon> selectedPokemon = PokemonWeightSelector.select(player);

        if (selectedPokemon.isEmpty()) {
            CobblemonGrassSpawn.LOGGER.warn("No se pudo seleccionar un Pokémon válido para el jugador {}",
                    player.method_5477().getString());
            return;
        }

        startWildBattle(player, selectedPokemon.get());
    }

    /**
     * Builds the wild Pokémon, spawns it near the player, then either registers it as a manual
     * encounter or starts the battle. The cooldown is set only by a manual registration or a
     * successful start; every early return leaves it untouched.
     */
    private static void startWildBattle(class_3222 player, WeightedPokemon selectedPokemon) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }
        if (inBattle(player)) {
            return;
        }

        Species species = selectedPokemon.species();
        if (species == null) {
            CobblemonGrassSpawn.LOGGER.error("startWildBattle: Species null");
            return;
        }

        int level = calculatePokemonLevel(player);
        Pokemon pokemon = species.create(level);

        boolean hasLure = LureEffectHelper.getActiveEffect(player) != null;
        int shinyChance = hasLure
                ? DefaultConfig.getShinyChanceWithLure()
                : DefaultConfig.getShinyChance();
        // The draw runs from 0 to shinyChance - 1 and only 0 makes it shiny: a value of 4096 gives
        // 1 in 4096, and the lure value replaces it while any lure effect is active.
        pokemon.setShiny(player.method_59922().method_43048(shinyChance) == 0);

        // Con probabilidad 1/aspectChance se fuerza uno de los aspects del Pokémon, elegido al azar.
        List<String> aspects = pokemon.getAspects().stream().toList();
        // The empty check runs first, so aspects.size() is never used as a zero bound; if
        // updateForm fails it only logs and the Pokémon still spawns.
        if (!aspects.isEmpty() && player.method_59922().method_43048(DefaultConfig.getAspectChance()) == 0) {
            pokemon.setForcedAspects(Collections.singleton(aspects.get(player.method_59922().method_43048(aspects.size()))));
            try {
                pokemon.updateForm();
            } catch (Exception e) {
                CobblemonGrassSpawn.LOGGER.warn("Error al aplicar aspect a {}", species, e);
            }
        }

        // Moveset and full health are set after the shiny and form changes, before the entity is
        // sent out.
        pokemon.initializeMoveset(true);
        pokemon.heal();

        class_3218 serverLevel = player.method_51469();
        class_243 spawnPos = findSpawnPosition(player, serverLevel);

        // A null entity aborts with no cooldown, so the next new block can roll again.
        PokemonEntity pokemonEntity = pokemon.sendOut(serverLevel, spawnPos, null,
                entity -> Unit.INSTANCE);

        if (pokemonEntity == null) {
            CobblemonGrassSpawn.LOGGER.error("Error al spawnear la entidad del Pokémon");
            return;
        }

        // Rarity comes from the selection source and colors both the glow and the manual-encounter
        // name.
        EncounterRarity rarity = EncounterRarity.fromSource(selectedPokemon.source());

        // Sin inicio automático, el Pokémon queda esperando a que el jugador inicie la batalla.
        if (!DefaultConfig.shouldAutoStartBattles()) {
            registerManualEncounter(player, pokemonEntity, rarity);
            // Because tickPlayer returns before the countdown while this encounter is pending, the
            // full cooldown only starts running once the encounter is finished or discarded.
            cooldowns.put(player.method_5667(), DefaultConfig.getCooldown());
            return;
        }

        // The player's party becomes the player side, and the spawned entity's Pokémon is the wild
        // side's only member.
        List<BattlePokemon> battleTeam = PlayerExtensionsKt.party(player).toBattleTeam(false, false);
        PlayerBattleActor playerActor = new PlayerBattleActor(player.method_5667(), battleTeam);
        PokemonBattleActor wildActor = new PokemonBattleActor(
                pokemonEntity.getPokemon().getUuid(),
                new BattlePokemon(pokemonEntity.getPokemon(), pokemonEntity.getPokemon(), entity -> Unit.INSTANCE),
                -1f,
                new StrongBattleAI(2));

        // Last check before starting: if the entity is already removed or dead, or the player is
        // now in a battle, the entity is discarded and no cooldown is set.
        if (pokemonEntity.method_31481() || !pokemonEntity.method_5805() || inBattle(player)) {
            pokemonEntity.method_31472();
            return;
        }

        // The glow is sent before the battle starts; the error handler below sends the matching
        // removal.
        sendGlow(player, pokemonEntity, rarity.color());

        var result = BattleRegistry.startBattle(
                BattleFormat.Companion.getGEN_9_SINGLES(),
                new BattleSide(playerActor),
                new BattleSide(wildActor),
                true);

        // On success the battle is wrapped, registered and given an end handler calling
        // onBattleEnd; the marker message goes out only if the battle implements
        // WildEncounterBattle.
        result.ifSuccessful(battle -> {
            WildEncounterBattleInstance instance = new WildEncounterBattleInstance(
                    player.method_5667(),
                    pokemonEntity.method_5667(),
                    pokemonEntity.getPokemon().getUuid(),
                    battle,
                    serverLevel);
            WildEncounterBattleManager.register(instance);
            battle.getOnEndHandlers().add(endedBattle -> {
                instance.onBattleEnd();
                return Unit.INSTANCE;
            });
            if (battle instanceof WildEncounterBattle wildEncounterBattle) {
                wildEncounterBattle.barto_setWildEncounterBattle(instance);
                NetworkManager.sendToPlayer(player, new WildEncounterBattleStartedMessage(battle.getBattleId()));
                CobblemonGrassSpawn.LOGGER.debug("Sent wild encounter battle marker {} to player {}",
                        battle.getBattleId(), player.method_5667());
            } else {
                CobblemonGrassSpawn.LOGGER.error("Wild encounter battle was not enhanced by PokemonBattleMixin");
            }
            // The cooldown is set even when the battle does not implement WildEncounterBattle.
            cooldowns.put(player.method_5667(), DefaultConfig.getCooldown());
            return Unit.INSTANCE;
        });

        // On failure the glow is hidden, the entity discarded and the cooldown cleared, so the
        // next new block can roll at once.
        result.ifErrored(errors -> {
            sendGlowRemoval(player, pokemonEntity.getPokemon().getUuid());
            pokemonEntity.method_31472();
            cooldowns.remove(player.method_5667());
            CobblemonGrassSpawn.LOGGER.error("Error al iniciar batalla: {}", errors.toString());
            return Unit.INSTANCE;
        });
    }

    private static void registerManualEncounter(class_3222 player, PokemonEntity pokemonEntity, EncounterRarity rarity) {
        // Any earlier pending encounter is discarded with its glow first, so one player never owns
        // two waiting Pokémon.
        PendingManualEncounter previous = pendingManualEncounters.remove(player.method_5667());
        if (previous != null) {
            previous.discardIfAlive();
        }

        pendingManualEncounters.put(player.method_5667(), new PendingManualEncounter(
                player.method_5667(),
                pokemonEntity.method_5667(),
                pokemonEntity.getPokemon().getUuid(),
                player.method_51469()));

        sendGlow(player, pokemonEntity, rarity.color());
        player.method_7353(class_2561.method_43469(
                        "msg.cobblemongrassspawn.manual_encounter.appeared",
                        formatPokemonName(pokemonEntity, rarity)),
                true);
    }

    /**
     * A shiny Pokémon's species name is wrapped in a separate translation key; either result is
     * then styled with the rarity color as an RGB value.
     */
    private static class_2561 formatPokemonName(PokemonEntity pokemonEntity, EncounterRarity rarity) {
        class_5250 speciesName = pokemonEntity.getPokemon().getSpecies().getTranslatedName().method_27661();
        class_2561 pokemonName = pokemonEntity.getPokemon().getShiny()
                ? class_2561.method_43469("msg.cobblemongrassspawn.pokemon_name.shiny", speciesName)
                : speciesName;

        return pokemonName.method_27661().method_27694(style -> style.method_27703(class_5251.method_27717(rarity.color())));
    }

    private static void sendGlow(class_3222 player, PokemonEntity pokemonEntity, int color) {
        NetworkManager.sendToPlayer(player, WildEncounterGlowMessage.show(pokemonEntity.getPokemon().getUuid(), color));
    }

    private static void sendGlowRemoval(class_3222 player, UUID pokemonId) {
        NetworkManager.sendToPlayer(player, WildEncounterGlowMessage.hide(pokemonId));
    }

    /**
     * An entry ends when its player is offline or its entity is gone, when a battle with this
     * entity is registered, or when the player moves beyond the despawn distance, which discards
     * the entity.
     */
    private static void tickPendingManualEncounters() {
        if (pendingManualEncounters.isEmpty()) {
            return;
        }

        // Finished ids are gathered and removed after the loop, since removing from the map while
        // iterating its values would break the iteration.
        List<UUID> finishedEncounters = new ArrayList<>();
        double despawnDistance = DefaultConfig.getManualEncounterDespawnDistance();
        // Distances are compared squared: a despawn distance of 32 gives a limit of 1024.
        double maxDistanceSqr = despawnDistance * despawnDistance;

        for (PendingManualEncounter encounter : pendingManualEncounters.values()) {
            // Player and entity are looked up by UUID each tick, so no live reference is held
            // across ticks.
            class_3222 player = encounter.level.method_8503().method_3760().method_14602(encounter.playerId);
            class_1297 entity = encounter.level.method_14190(encounter.pokemonEntityId);

            // The glow removal needs the player online; the entity needs no discard because it is
            // missing or already removed.
            if (player == null || entity == null || entity.method_31481()) {
                if (player != null) {
                    encounter.clearGlow(player);
                }
                finishedEncounters.add(encounter.playerId);
                continue;
            }

            // While the player is in any battle the distance check is skipped, and the entry stays
            // pending until a battle with this entity is registered or another end condition hits.
            if (inBattle(player)) {
                if (tryRegisterManualEncounterBattle(player, encounter, entity)) {
                    finishedEncounters.add(encounter.playerId);
                }
                continue;
            }

            if (player.method_5858(entity) > maxDistanceSqr) {
                encounter.discardIfAlive();
                finishedEncounters.add(encounter.playerId);
            }
        }

        finishedEncounters.forEach(pendingManualEncounters::remove);
    }

    /**
     * Returns true only when the player's running battle includes this entity and implements
     * WildEncounterBattle; otherwise it returns false and the encounter is checked again on the
     * next tick.
     */
    private static boolean tryRegisterManualEncounterBattle(class_3222 player, PendingManualEncounter encounter, class_1297 entity) {
        if (entity instanceof PokemonEntity pokemonEntity) {
            PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
            if (battle == null || battle.getEnded()) {
                return false;
            }

            if (battleContainsPokemon(battle, pokemonEntity)) {
                WildEncounterBattleInstance instance = new WildEncounterBattleInstance(
                        player.method_5667(),
                        pokemonEntity.method_5667(),
                        encounter.pokemonId,
                        battle,
                        encounter.level);
                WildEncounterBattleManager.register(instance);
                battle.getOnEndHandlers().add(endedBattle -> {
                    instance.onBattleEnd();
                    return Unit.INSTANCE;
                });
                if (battle instanceof WildEncounterBattle wildEncounterBattle) {
                    wildEncounterBattle.barto_setWildEncounterBattle(instance);
                    NetworkManager.sendToPlayer(player, new WildEncounterBattleStartedMessage(battle.getBattleId()));
                    CobblemonGrassSpawn.LOGGER.debug("Registered manual wild encounter battle {} for player {}",
                            battle.getBattleId(), player.method_5667());
                    return true;
                }

                // The instance is unregistered again so the manager does not keep a battle that
                // cannot carry it.
                WildEncounterBattleManager.unregister(instance);
                CobblemonGrassSpawn.LOGGER.error("Manual wild encounter battle was not enhanced by PokemonBattleMixin");
                return false;
            }
        }

        return false;
    }

    /**
     * True if any actor reports it is for the given entity, meaning the waiting Pokémon is really
     * part of this battle.
     */
    private static boolean battleContainsPokemon(PokemonBattle battle, PokemonEntity pokemonEntity) {
        for (BattleActor actor : battle.getActors()) {
            if (actor.isForPokemon(pokemonEntity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Party levels 10, 13 and 20 give 43 / 3 = 14 by integer division, and a draw of 4 shifts it
     * by +2 to 16; the result is clamped to 1 to 100.
     */
    private static int calculatePokemonLevel(class_3222 player) {
        try {
            PlayerPartyStore party = PlayerExtensionsKt.party(player);

            int totalLevel = 0;
            int count = 0;

            // Nivel medio del equipo, con una variación de -2 a +2.
            for (Pokemon p : party) {
                if (p != null) {
                    totalLevel += p.getLevel();
                    count++;
                }
            }

            if (count > 0) {
                int avgLevel = totalLevel / count;
                int variance = player.method_59922().method_43048(5) - 2;
                return Math.max(1, Math.min(100, avgLevel + variance));
            }
        } catch (Exception e) {
            CobblemonGrassSpawn.LOGGER.warn("Error al calcular nivel del Pokémon, usando nivel por defecto", e);
        }

        // Reached with an empty party or when reading it throws: a random level from 5 to 15.
        return 5 + player.method_59922().method_43048(11);
    }

    /**
     * Tries eight fixed offsets in order of preference, mostly in front, and returns the first
     * block that fits; the point is centered on the block in X and Z but keeps the player's exact
     * Y.
     */
    private static class_243 findSpawnPosition(class_3222 player, class_3218 level) {
        class_243 playerPos = player.method_19538();
        double targetY = player.method_23318();
        boolean inWater = player.method_5799();

        // The look vector is flattened to the horizontal plane; looking straight up or down leaves
        // it near zero (squared length under 0.0001), so a direction is built from the yaw
        // instead.
        class_243 forward = player.method_5720();
        forward = new class_243(forward.field_1352, 0, forward.field_1350);

        if (forward.method_1027() < 0.0001) {
            forward = class_243.method_1030(0, player.method_36454());
        }
        forward = forward.method_1029();

        // Horizontal perpendicular to forward, used for the side and diagonal offsets.
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);

        // Offsets in blocks: 2, 2.75 and 1.5 ahead, two diagonals 2.25 ahead and 0.75 to each
        // side, 1.5 to each side, then 1.5 behind.
        class_243[] candidates = {
                playerPos.method_1019(forward.method_1021(2.0)),
                playerPos.method_1019(forward.method_1021(2.75)),
                playerPos.method_1019(forward.method_1021(1.5)),
                playerPos.method_1019(forward.method_1021(2.25)).method_1019(right.method_1021(0.75)),
                playerPos.method_1019(forward.method_1021(2.25)).method_1019(right.method_1021(-0.75)),
                playerPos.method_1019(right.method_1021(1.5)),
                playerPos.method_1019(right.method_1021(-1.5)),
                playerPos.method_1019(forward.method_1021(-1.5))
        };

        for (class_243 candidate : candidates) {
            class_2338 pos = class_2338.method_49638(candidate);

            // In water any candidate whose block is water is taken; on land the block and the one
            // above must be air, with a non-air block below.
            if (inWater) {
                boolean isWater = level.method_8320(pos).method_27852(class_2246.field_10382);
                if (isWater) {
                    return new class_243(pos.method_10263() + 0.5, targetY, pos.method_10260() + 0.5);
                }
            } else {
                boolean hasSpace = level.method_22347(pos)
                        && level.method_22347(pos.method_10084());
                boolean hasSolidGround = !level.method_22347(pos.method_10074());

                if (hasSpace && hasSolidGround) {
                    return new class_243(pos.method_10263() + 0.5, targetY, pos.method_10260() + 0.5);
                }
            }
        }

        // If no candidate fits, the spot 2 blocks ahead is used as is, with no centering or space
        // check.
        class_243 fallback = playerPos.method_1019(forward.method_1021(2.0));
        return new class_243(fallback.field_1352, targetY, fallback.field_1350);
    }

    /**
     * True when at least one party slot holds a Pokémon with health above zero; an empty party or
     * any exception counts as none, which stops all encounter checks for the player.
     */
    private static boolean hasUsablePokemon(class_3222 player) {
        try {
            PlayerPartyStore party = PlayerExtensionsKt.party(player);

            if (party.iterator().hasNext()) {
                return party.toGappyList().stream()
                        .anyMatch(p -> p != null && p.getCurrentHealth() > 0);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Clears all per-player state, hides the glow and discards a pending entity if still alive,
     * then passes the id to WildEncounterBattleManager.cleanupPlayer.
     */
    public static void cleanupPlayer(UUID playerId) {
        cooldowns.remove(playerId);
        lastGrassPos.remove(playerId);
        lastWaterPos.remove(playerId);
        PendingManualEncounter pendingManualEncounter = pendingManualEncounters.remove(playerId);
        if (pendingManualEncounter != null) {
            pendingManualEncounter.discardIfAlive();
        }
        WildEncounterBattleManager.cleanupPlayer(playerId);
    }

    /**
     * Holds only ids and the level and resolves player and entity on demand, so an unloaded or
     * removed entity simply looks up as missing.
     */
    private static class PendingManualEncounter {
        private final UUID playerId;
        private final UUID pokemonEntityId;
        private final UUID pokemonId;
        private final class_3218 level;

        private PendingManualEncounter(UUID playerId, UUID pokemonEntityId, UUID pokemonId, class_3218 level) {
            this.playerId = playerId;
            this.pokemonEntityId = pokemonEntityId;
            this.pokemonId = pokemonId;
            this.level = level;
        }

        /**
         * The two steps are independent: the glow is hidden only if the player is online, and the
         * entity is discarded only if found, a PokemonEntity, and alive.
         */
        private void discardIfAlive() {
            class_3222 player = level.method_8503().method_3760().method_14602(playerId);
            if (player != null) {
                clearGlow(player);
            }

            class_1297 entity = level.method_14190(pokemonEntityId);
            if (entity instanceof PokemonEntity pokemonEntity && pokemonEntity.method_5805()) {
                pokemonEntity.method_31472();
            }
        }

        private void clearGlow(class_3222 player) {
            sendGlowRemoval(player, pokemonId);
        }
    }
}
