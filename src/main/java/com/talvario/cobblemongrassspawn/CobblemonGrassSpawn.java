package com.talvario.cobblemongrassspawn;

import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.talvario.cobblemongrassspawn.command.GrassSpawnCommand;
import com.talvario.cobblemongrassspawn.config.ClientConfig;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.talvario.cobblemongrassspawn.effect.ModMobEffects;
import com.talvario.cobblemongrassspawn.encounter.PokemonWeightSelector;
import com.talvario.cobblemongrassspawn.item.ModItemGroups;
import com.talvario.cobblemongrassspawn.item.ModItems;
import com.talvario.cobblemongrassspawn.network.ModNetworking;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point: loads the settings and joins every part of the mod to the game.
 */
public final class CobblemonGrassSpawn {
    public static final Logger LOGGER = LoggerFactory.getLogger("cobblemongrassspawn");

    private CobblemonGrassSpawn() {
    }

    public static void init() {
        // Settings load first, so every part registered below can already read them.
        DefaultConfig.loadConfig(Platform.getConfigFolder());

        // Effects first: the items look their effects up, and the creative tab lists the items.
        ModMobEffects.register();
        ModItems.register();
        ModItemGroups.register();
        ModNetworking.register();
        GrassEncounterSystem.register();
        // The command goes through the registration event, so it is added every time commands are
        // registered.
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> GrassSpawnCommand.register(dispatcher));
        // The species cache belongs to one server's spawn pool, so it is dropped when that server stops.
        LifecycleEvent.SERVER_STOPPING.register(server -> PokemonWeightSelector.clearSpawnPoolBucketCache());

        // The client settings and client events load only in a client. A dedicated server never
        // reads client.yml.
        if (Platform.getEnvironment() == Env.CLIENT) {
            ClientConfig.loadConfig(Platform.getConfigFolder());
            WildEncounterBattleClientState.registerClientEvents();
        }
    }
}
