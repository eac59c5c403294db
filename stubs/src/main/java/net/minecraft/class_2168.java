// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command and what it is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final List<class_2561> messages = new ArrayList<>();

    // A null player is the server console; no command here checks who runs it.
    public class_2168(class_1657 player) {
    }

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
