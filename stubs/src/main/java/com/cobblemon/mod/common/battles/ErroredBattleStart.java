// Stand-in for Cobblemon's ErroredBattleStart: a battle that could not start.
package com.cobblemon.mod.common.battles;

public class ErroredBattleStart extends BattleStartResult {
    private final String message;

    ErroredBattleStart(String message) {
        super(null);
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
