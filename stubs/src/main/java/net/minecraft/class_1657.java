// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): hands, abilities, mob effects and shown messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final List<class_2561> actionBar = new ArrayList<>();
    private final class_1656 abilities = new class_1656();

    public class_1657(class_3218 level) {
        super(level);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.get(hand);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    // The game using the stack in hand on the server.
    public class_1271<class_1799> useItem(class_1268 hand) {
        return method_5998(hand).getItem().method_7836(getLevel(), this, hand);
    }

    // Chat is kept by the command source that sent it; the player keeps what its action bar showed.
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar.add(message);
        }
    }

    // The overlay messages: what the action bar above the hotbar showed.
    public List<class_2561> actionBar() {
        return actionBar;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    /**
     * Always replaces and returns true, unlike Minecraft, which merges with an existing instance
     * and can refuse.
     */
    public boolean method_6092(class_1293 instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public void tickEffects() {
        effects.values().removeIf(instance -> !instance.tick());
    }
}
