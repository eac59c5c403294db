// Stand-in for Cobblemon's ForfeitActionResponse: give up the battle.
package com.cobblemon.mod.common.battles;

public class ForfeitActionResponse extends ShowdownActionResponse {
}
