// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client, its local player and sound manager.
package net.minecraft;

import dev.architectury.event.events.client.ClientTickEvent;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_1144 soundManager = new class_1144();
    public class_3222 player;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void tick() {
        soundManager.tick();
        for (ClientTickEvent.Client listener : ClientTickEvent.CLIENT_POST.listeners()) {
            listener.tick(this);
        }
    }
}
