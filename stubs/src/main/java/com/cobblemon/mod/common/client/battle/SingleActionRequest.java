// Stand-in for Cobblemon's SingleActionRequest: one asked-for action and its answer.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.battles.ShowdownActionResponse;

public class SingleActionRequest {
    private ShowdownActionResponse response;

    public ShowdownActionResponse getResponse() {
        return response;
    }

    public void setResponse(ShowdownActionResponse response) {
        this.response = response;
    }
}
