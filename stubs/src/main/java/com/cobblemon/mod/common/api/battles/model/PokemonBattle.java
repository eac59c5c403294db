// Stand-in for Cobblemon's PokemonBattle: a running battle between two sides.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import com.cobblemon.mod.common.battles.ShowdownActionResponse;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Not final: the mod's PokemonBattleMixin is applied to it.
public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final BattleSide side1;
    private final BattleSide side2;
    private final List<Function1<PokemonBattle, Unit>> onEndHandlers = new ArrayList<>();
    private final List<String> showdownLog = new ArrayList<>();
    private boolean ended;

    public PokemonBattle(BattleSide side1, BattleSide side2) {
        this.side1 = side1;
        this.side2 = side2;
    }

    public UUID getBattleId() {
        return battleId;
    }

    public List<BattleActor> getActors() {
        List<BattleActor> actors = new ArrayList<>(side1.getActors());
        actors.addAll(side2.getActors());
        return actors;
    }

    public List<Function1<PokemonBattle, Unit>> getOnEndHandlers() {
        return onEndHandlers;
    }

    public List<String> getShowdownLog() {
        return showdownLog;
    }

    public boolean getEnded() {
        return ended;
    }

    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        BattleRegistry.closeBattle(this);
        // Clears the client battle directly, unlike Cobblemon, where the server ends a battle and
        // the client learns of it through packets.
        ClientBattle clientBattle = CobblemonClient.INSTANCE.getBattle();
        if (clientBattle != null && clientBattle.getBattleId().equals(battleId)) {
            CobblemonClient.INSTANCE.setBattle(null);
        }
        for (Function1<PokemonBattle, Unit> handler : List.copyOf(onEndHandlers)) {
            handler.invoke(this);
        }
    }

    // No winner is tracked here, so stopping ends the battle the same way.
    public void stop() {
        end();
    }

    public boolean checkForfeit() {
        for (BattleActor actor : getActors()) {
            for (ShowdownActionResponse response : actor.getResponses()) {
                if (response instanceof ForfeitActionResponse) {
                    this.writeShowdownAction(">forcelose", side1.getActors().contains(actor) ? "p1" : "p2");
                    end();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only records the line in a list, unlike Cobblemon, which sends it to the Showdown battle
     * engine.
     */
    public void writeShowdownAction(String... parts) {
        showdownLog.add(String.join(" ", parts));
    }
}
