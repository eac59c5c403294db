// Stand-in for Minecraft's MinecraftServer: one level, a player list and the commands, firing Architectury's events.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final class_3218 level;
    private final class_3324 players = new class_3324();
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public MinecraftServer(long seed) {
        level = new class_3218(this, seed);
        for (CommandRegistrationEvent listener : CommandRegistrationEvent.EVENT.listeners()) {
            // Every listener gets the integrated-server selection, never the dedicated one,
            // whatever the platform environment.
            listener.register(commands, new class_7157(), class_2170.class_5364.INTEGRATED);
        }
    }

    public class_3218 getLevel() {
        return level;
    }

    public class_3324 method_3760() {
        return players;
    }

    public CommandDispatcher<class_2168> getCommands() {
        return commands;
    }

    public void tick() {
        for (class_3222 player : List.copyOf(players.method_14571())) {
            player.tickEffects();
        }
        // Only Architectury's post-tick event fires here; the pre-tick event never fires.
        for (TickEvent.Server listener : TickEvent.SERVER_POST.listeners()) {
            listener.tick(this);
        }
    }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(level, name);
        player.setPos(0.5, 64, 0.5);
        join(player);
        return player;
    }

    public void join(class_3222 player) {
        players.method_14571().add(player);
        level.addEntity(player);
        class_310 client = class_310.method_1551();
        if (Platform.getEnvironment() == Env.CLIENT && client.player == null) {
            client.player = player;
        }
        for (PlayerEvent.PlayerJoin listener : PlayerEvent.PLAYER_JOIN.listeners()) {
            listener.join(player);
        }
    }

    public void quit(class_3222 player) {
        for (PlayerEvent.PlayerQuit listener : PlayerEvent.PLAYER_QUIT.listeners()) {
            listener.quit(player);
        }
        players.method_14571().remove(player);
        level.entities().remove(player);
        class_310 client = class_310.method_1551();
        if (client.player == player) {
            client.player = null;
        }
    }

    public void stop() {
        // Only the stopping event fires; nothing else shuts down and the stopped event never
        // fires.
        for (LifecycleEvent.ServerState listener : LifecycleEvent.SERVER_STOPPING.listeners()) {
            listener.stateChanged(this);
        }
    }

    // A command that does not parse fails as in chat: the source is shown why, and nothing runs.
    public int executeCommand(class_2168 source, String line) {
        try {
            return commands.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.literal(e.getMessage()));
            return 0;
        }
    }
}
