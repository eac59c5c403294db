// Stand-in for Cobblemon's StrongBattleAI: a wild Pokémon's AI (the stand-in plays no turns).
package com.cobblemon.mod.common.battles.ai;

public class StrongBattleAI {
    public StrongBattleAI(int skill) {
    }
}
