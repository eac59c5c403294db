/*
 * Finds a block at or next to a player's position that is one of a fixed set of block types, and
 * returns the first match or null. findGrassNearPlayer builds an ordered list of candidates: the
 * player's own block, the result of method_10074, then side neighbours whose centres are close
 * enough to the player. isGrassBlock tests each candidate in turn. List order decides which
 * position wins when several match.
 */
package com.talvario.cobblemongrassspawn.encounter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class GrassBlockFinder {
    private GrassBlockFinder() {
    }

    public static class_2338 findGrassNearPlayer(class_3222 player) {
        class_3218 level = player.method_51469();
        class_2338 playerPos = player.method_24515();
        class_243 playerVec = player.method_19538();

        // Compared in squared form with method_1025, so the limit used is 0.6 × 0.6.
        double searchRadius = 0.6D;
        List<class_2338> positionsToCheck = new ArrayList<>();
        positionsToCheck.add(playerPos);
        // playerPos is added before method_10074's result, so it wins if both match.
        positionsToCheck.add(playerPos.method_10074());

        // Neighbouring blocks are only checked when their center lies within the search radius
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // Skips the player's own block, which is already first in the list.
                if (x == 0 && z == 0) {
                    continue;
                }
                class_2338 offset = playerPos.method_10069(x, 0, z);
                // A diagonal neighbour's centre is at least √0.5 ≈ 0.71 horizontally from any
                // point in playerPos's column. So while the player's position lies within that
                // column, diagonals are never added.
                class_243 blockCenter = class_243.method_24955(offset);
                // Distance is measured from the centre of the block's floor, at the player's feet
                // when standing, so only a player off the ground has height count toward 0.36.
                if (playerVec.method_1025(blockCenter) <= searchRadius * searchRadius) {
                    // Example for a standing player at x fraction 0.9 and z fraction 0.5 within
                    // the block: the x+1 neighbour's centre is 0.6 away, giving 0.36, so it is
                    // just included. At an x fraction of 0.85 the distance is 0.65, and the
                    // neighbour is left out.
                    positionsToCheck.add(offset);
                }
            }
        }

        // Returns the first match in list order. A null result means nothing nearby matched, and
        // callers must handle it.
        for (class_2338 pos : positionsToCheck) {
            if (isGrassBlock(level, pos)) {
                return pos;
            }
        }
        return null;
    }

    private static boolean isGrassBlock(class_3218 level, class_2338 pos) {
        // Reads the block state at pos and tests it against each listed block with method_27852,
        // stopping at the first match. Adding or removing constants here changes which blocks
        // count.
        class_2680 state = level.method_8320(pos);
        return state.method_27852(class_2246.field_10479) || state.method_27852(class_2246.field_10214)
                || state.method_27852(class_2246.field_10112) || state.method_27852(class_2246.field_10313)
                || state.method_27852(class_2246.field_28676) || state.method_27852(class_2246.field_28675)
                || state.method_27852(class_2246.field_10597) || state.method_27852(class_2246.field_23078)
                || state.method_27852(class_2246.field_22116) || state.method_27852(class_2246.field_10430)
                || state.method_27852(class_2246.field_10182) || state.method_27852(class_2246.field_10449)
                || state.method_27852(class_2246.field_10086) || state.method_27852(class_2246.field_10226)
                || state.method_27852(class_2246.field_10573) || state.method_27852(class_2246.field_10270)
                || state.method_27852(class_2246.field_10048) || state.method_27852(class_2246.field_10315)
                || state.method_27852(class_2246.field_10156) || state.method_27852(class_2246.field_10554)
                || state.method_27852(class_2246.field_9995) || state.method_27852(class_2246.field_10548)
                || state.method_27852(class_2246.field_42734) || state.method_27852(class_2246.field_42750)
                || state.method_27852(class_2246.field_10394) || state.method_27852(class_2246.field_10217)
                || state.method_27852(class_2246.field_10575) || state.method_27852(class_2246.field_10276)
                || state.method_27852(class_2246.field_10160) || state.method_27852(class_2246.field_10385)
                || state.method_27852(class_2246.field_28686) || state.method_27852(class_2246.field_10559)
                || state.method_27852(class_2246.field_10251) || state.method_27852(class_2246.field_22121)
                || state.method_27852(class_2246.field_22114) || state.method_27852(class_2246.field_10428);
    }
}
