// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command and what it is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final List<class_2561> messages = new ArrayList<>();
    private final int permissionLevel;

    // A null player is the server console, which may run everything; an operator has level 4, as by default.
    public class_2168(class_1657 player) {
        permissionLevel = player == null || player.method_5682().method_3760().isOperator(player) ? 4 : 0;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcastToOps is ignored, unlike Minecraft, which also informs operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        show(feedback.get());
    }

    public void method_9213(class_2561 message) {
        show(message);
    }

    private void show(class_2561 message) {
        messages.add(message);
    }

    public List<class_2561> messages() {
        return messages;
    }
}
