/*
 * Lets a battle be marked as a wild encounter and carry its WildEncounterBattleInstance.
 */
package com.talvario.cobblemongrassspawn;

public interface WildEncounterBattle {
    boolean barto_isWildEncounterBattle();
    WildEncounterBattleInstance barto_getWildEncounterBattle();
    void barto_setWildEncounterBattle(WildEncounterBattleInstance battle);
}
