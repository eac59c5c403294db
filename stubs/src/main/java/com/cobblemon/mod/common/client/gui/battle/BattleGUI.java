// Stand-in for Cobblemon's BattleGUI: the battle screen answering requests.
package com.cobblemon.mod.common.client.gui.battle;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.ShowdownActionResponse;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import java.util.List;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class BattleGUI {
    // Once every request is answered, the choices go to the server battle (one JVM plays both sides).
    public void selectAction(SingleActionRequest request, ShowdownActionResponse response) {
        request.setResponse(response);
        ClientBattle clientBattle = CobblemonClient.INSTANCE.getBattle();
        if (clientBattle == null || clientBattle.getFirstUnansweredRequest() != null) {
            return;
        }
        List<ShowdownActionResponse> responses = clientBattle.takeResponses();
        PokemonBattle battle = BattleRegistry.getBattle(clientBattle.getBattleId());
        class_3222 player = class_310.method_1551().player;
        if (battle == null || player == null) {
            return;
        }
        for (BattleActor actor : battle.getActors()) {
            if (actor.getUuid().equals(player.method_5667())) {
                actor.setResponses(responses);
            }
        }
        battle.checkForfeit();
    }
}
