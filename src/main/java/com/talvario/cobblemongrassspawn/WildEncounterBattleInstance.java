/*
 * Tracks the server-side teardown of one wild-encounter battle for one player. onBattleEnd does
 * its work only once. If markFled was called before it, the wild Pokémon entity is discarded;
 * otherwise the entity stays in the world. In both cases the player is sent a glow-hide message
 * for pokemonId and a battle-ended message for battleId, and the instance is then dropped from
 * WildEncounterBattleManager.
 */
package com.talvario.cobblemongrassspawn;

import com.talvario.cobblemongrassspawn.network.WildEncounterBattleEndedMessage;
import com.talvario.cobblemongrassspawn.network.WildEncounterGlowMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class WildEncounterBattleInstance {
    private final UUID playerId;
    private final UUID pokemonEntityId;
    private final UUID pokemonId;
    private final UUID battleId;
    private final class_3218 level;
    private boolean fled;
    /**
     * Set by the first onBattleEnd call, so repeated end events send the messages and unregister
     * only once; discardWildEntity neither checks nor sets it.
     */
    private boolean cleanedUp;

    public WildEncounterBattleInstance(UUID playerId, UUID pokemonEntityId, UUID pokemonId, PokemonBattle battle, class_3218 level) {
        this.playerId = playerId;
        this.pokemonEntityId = pokemonEntityId;
        this.pokemonId = pokemonId;
        this.battleId = battle.getBattleId();
        this.level = level;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public void markFled() {
        CobblemonGrassSpawn.LOGGER.debug("Wild encounter battle marked as fled for player {}", playerId);
        this.fled = true;
    }

    public void onBattleEnd() {
        if (cleanedUp) {
            return;
        }
        cleanedUp = true;

        // A fled wild Pokémon is removed from the world, which clears its glow too; after any other
        // ending the entity is left in place and only the glow is cleared.
        if (fled) {
            discardWildEntity();
        } else {
            clearGlow();
        }

        WildEncounterBattleManager.unregister(this);
    }

    /**
     * Also called by WildEncounterBattleManager.cleanupPlayer. The client messages go out first.
     * The entity is removed only when pokemonEntityId resolves in this level to a PokemonEntity
     * that passes the method_5805 check.
     */
    public void discardWildEntity() {
        clearGlow();

        class_1297 entity = level.method_14190(pokemonEntityId);
        if (entity instanceof PokemonEntity pokemonEntity && pokemonEntity.method_5805()) {
            CobblemonGrassSpawn.LOGGER.debug("Removing wild encounter Pokemon entity {}", pokemonEntity.method_5667());
            pokemonEntity.method_31472();
        }
    }

    private void clearGlow() {
        // When no player with playerId is found, nothing is sent, and the battle still counts as
        // cleaned up.
        class_3222 player = level.method_8503().method_3760().method_14602(playerId);
        if (player != null) {
            NetworkManager.sendToPlayer(player, WildEncounterGlowMessage.hide(pokemonId));
            NetworkManager.sendToPlayer(player, new WildEncounterBattleEndedMessage(battleId));
        }
    }
}
