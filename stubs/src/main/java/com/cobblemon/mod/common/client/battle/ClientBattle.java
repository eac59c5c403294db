// Stand-in for Cobblemon's ClientBattle: the local player's battle and its requests.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.battles.ShowdownActionResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ClientBattle {
    private final UUID battleId;
    private final List<SingleActionRequest> requests = new ArrayList<>();
    private boolean minimised;

    public ClientBattle(UUID battleId) {
        this.battleId = battleId;
        // Cobblemon fills requests from server packets; this stub opens one at creation.
        addRequest();
    }

    public UUID getBattleId() {
        return battleId;
    }

    public SingleActionRequest addRequest() {
        SingleActionRequest request = new SingleActionRequest();
        requests.add(request);
        return request;
    }

    public SingleActionRequest getFirstUnansweredRequest() {
        return requests.stream().filter(request -> request.getResponse() == null).findFirst().orElse(null);
    }

    public List<ShowdownActionResponse> takeResponses() {
        List<ShowdownActionResponse> responses = requests.stream().map(SingleActionRequest::getResponse).toList();
        requests.clear();
        return responses;
    }

    public boolean isMinimised() {
        return minimised;
    }

    public void setMinimised(boolean minimised) {
        this.minimised = minimised;
    }
}
