/*
 * Consumable repel item. On use, it cancels every lure and applies or extends the mod's repel
 * effect, then reports the result in the action bar. An active repel is extended whatever tier
 * started it: the new duration is its remaining ticks plus this tier's configured duration. It
 * follows the same flow as Lure but resolves its effect holder directly through the ModMobEffects
 * registrar.
 */
package com.talvario.cobblemongrassspawn.item.custom;

import com.talvario.cobblemongrassspawn.effect.EffectDurationFormatter;
import com.talvario.cobblemongrassspawn.effect.LureEffectHelper;
import com.talvario.cobblemongrassspawn.effect.ModMobEffects;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

public class Repel extends class_1792 {
    private final RepelType repelType;

    public Repel(class_1792.class_1793 properties, RepelType repelType) {
        super(properties);
        this.repelType = repelType;
    }

    /**
     * Resolves the registered holder from the supplier's id on each call; nothing is cached.
     */
    public static class_6880<class_1291> getReference(RegistrySupplier<class_1291> input) {
        return ModMobEffects.MOB_EFFECTS.getRegistrar().getHolder(input.getId());
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            // Read before anything is removed, because the removals below discard the remaining
            // time.
            class_1293 activeRepelEffect = serverPlayer.method_6112(getReference(ModMobEffects.REPEL));
            boolean extendCurrentRepel = activeRepelEffect != null;
            // Example: 2000 ticks left plus a tier configured at 6000 gives 8000.
            int newDuration = extendCurrentRepel ? activeRepelEffect.method_5584() + this.repelType.getDuration() : this.repelType.getDuration();

            // Lures and repels exclude each other, so any running lure is dropped first.
            LureEffectHelper.removeAll(serverPlayer);
            // Removing the old repel first means the add below starts from no repel, so the summed
            // duration is what ends up on the player.
            serverPlayer.method_6016(getReference(ModMobEffects.REPEL));

            serverPlayer.method_6092(new class_1293(
                    getReference(ModMobEffects.REPEL),
                    newDuration,
                    0,
                    false,
                    true,
                    true
            ));

            if (extendCurrentRepel) {
                player.method_7353(class_2561.method_43471("msg.cobblemongrassspawn.repel.extended")
                        .method_10852(class_2561.method_43469("msg.cobblemongrassspawn.repel.extended_part",
                                EffectDurationFormatter.formatTicks(this.repelType.getDuration()))
                                .method_27692(this.repelType.getChatColor()))
                        .method_10852(class_2561.method_43469("msg.cobblemongrassspawn.repel.total",
                                EffectDurationFormatter.formatTicks(newDuration))), true);
            } else {
                player.method_7353(class_2561.method_43471("msg.cobblemongrassspawn.repel.activated")
                        .method_10852(class_2561.method_43471(this.repelType.getTranslationKey()).method_27692(this.repelType.getChatColor()))
                        .method_10852(class_2561.method_43469("msg.cobblemongrassspawn.repel.for",
                                EffectDurationFormatter.formatTicks(this.repelType.getDuration()))), true); // 'true' displays the component above the hotbar
            }

            // Without this ability flag, one item is consumed per successful use.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }

            return class_1271.method_22427(stack);
        }

        // Reached when the level flag is set or the player is not a class_3222; nothing is applied
        // or consumed.
        return class_1271.method_22430(stack);
    }

    public RepelType getRepelType() {
        return repelType;
    }
}
