/*
 * Wires the reload subcommand to DefaultConfig.reload and reports the outcome to the command
 * source as a translated message plus the integer result Brigadier expects: 1 for success and 0
 * for failure.
 */
package com.talvario.cobblemongrassspawn.command;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.config.DefaultConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Registers /grassspawn reload, which re-reads default.yml from disk; operators only.
 */
public class GrassSpawnCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("grassspawn")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("reload")
                        .executes(GrassSpawnCommand::reloadConfig))
        );
    }

    private static int reloadConfig(CommandContext<class_2168> context) {
        try {
            class_2168 source = context.getSource();
            DefaultConfig.reload();
            source.method_9226(() ->
                class_2561.method_43471("commands.cobblemongrassspawn.reload.success")
                    .method_27692(class_124.field_1060), true);
            return 1;
        } catch (Exception e) {
            context.getSource().method_9213(
                class_2561.method_43471("commands.cobblemongrassspawn.reload.failed")
                    .method_27692(class_124.field_1061));
            CobblemonGrassSpawn.LOGGER.error("Error al recargar la configuración", e);
            return 0;
        }
    }
}
