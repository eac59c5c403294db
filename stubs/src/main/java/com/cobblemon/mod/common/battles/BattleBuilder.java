// Stand-in for Cobblemon's BattleBuilder: starts a player's party against a wild Pokémon.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.ai.StrongBattleAI;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import kotlin.Unit;
import net.minecraft.class_3222;

public final class BattleBuilder {

    public static BattleStartResult pve(class_3222 player, PokemonEntity wild) {
        PlayerBattleActor playerActor = new PlayerBattleActor(player.method_5667(),
                PlayerExtensionsKt.party(player).toBattleTeam(false, true));
        PokemonBattleActor wildActor = new PokemonBattleActor(wild.getPokemon().getUuid(),
                new BattlePokemon(wild.getPokemon(), wild.getPokemon(), entity -> Unit.INSTANCE), 0F,
                new StrongBattleAI(1));
        return BattleRegistry.startBattle(BattleFormat.Companion.getGEN_9_SINGLES(),
                new BattleSide(playerActor), new BattleSide(wildActor), false);
    }
}
