// Stand-in for Cobblemon's BattleStartResult: a started battle or an error.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BattleStartResult {
    private final PokemonBattle battle;

    BattleStartResult(PokemonBattle battle) {
        this.battle = battle;
    }

    public void ifSuccessful(Function1<? super PokemonBattle, Unit> action) {
        if (battle != null) {
            action.invoke(battle);
        }
    }

    public void ifErrored(Function1<? super ErroredBattleStart, Unit> action) {
        if (this instanceof ErroredBattleStart errored) {
            action.invoke(errored);
        }
    }
}
