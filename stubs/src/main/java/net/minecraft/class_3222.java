// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a named player on the server, maybe spectating.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final String name;
    private boolean spectator;

    public class_3222(class_3218 level, String name) {
        super(level);
        this.name = name;
    }

    public class_3218 method_51469() {
        return getLevel();
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.literal(name);
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }
}
