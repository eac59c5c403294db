// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the players on the server and its operators.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public void addOperator(class_1657 player) {
        operators.add(player.method_5667());
    }

    public boolean isOperator(class_1657 player) {
        return operators.contains(player.method_5667());
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID id) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(id)) {
                return player;
            }
        }
        return null;
    }
}
