/*
 * Consumable lure item. On use, it first drops any repel, then either extends a compatible running
 * lure or replaces whatever lure is active, and reports the outcome in the action bar. Effect
 * lookup and removal go through LureEffectHelper, and durations come from the item's LureType. The
 * stack shrinks by one unless the player's ability flag field_7477 is set.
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

public class Lure extends class_1792 {
    private final LureType lureType;

    public Lure(class_1792.class_1793 properties, LureType lureType) {
        super(properties);
        this.lureType = lureType;
    }

    public static class_6880<class_1291> getReference(RegistrySupplier<class_1291> input) {
        return LureEffectHelper.getReference(input);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Effects change only when the level flag is false and the player is a class_3222;
        // otherwise the stack comes back untouched with the non-success result.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            // Repel does the mirror step by removing all lures, so a lure and a repel never stay
            // active together.
            serverPlayer.method_6016(getReference(ModMobEffects.REPEL)); // removes repel effect if present

            LureType activeLureType = LureEffectHelper.getActiveLureType(serverPlayer);
            class_1293 activeLureEffect = LureEffectHelper.getActiveEffect(serverPlayer);
            // Extension needs both a compatible active lure type and a live effect instance; if
            // either is missing, the lure starts fresh at its own duration.
            boolean extendCurrentLure = canExtend(activeLureType, this.lureType) && activeLureEffect != null;
            // Example: an active SUPER lure with 1200 ticks left and a NORMAL lure configured at
            // 6000 give a new effect of 7200 ticks.
            int newDuration = extendCurrentLure ? activeLureEffect.method_5584() + this.lureType.getDuration() : this.lureType.getDuration();

            // Every lure effect is cleared before adding, so a general lure replaces a typed one
            // and vice versa; old time carries over only through newDuration.
            LureEffectHelper.removeAll(serverPlayer);

            // Amplifier stays 0, and the effect comes from this item's lure type, which may differ
            // from the one just removed.
            serverPlayer.method_6092(new class_1293(
                    LureEffectHelper.getEffectReference(this.lureType),
                    newDuration,
                    0,
                    false,
                    true,
                    true
            ));

            if (extendCurrentLure) {
                player.method_7353(class_2561.method_43471("msg.cobblemongrassspawn.lure.extended")
                        .method_10852(class_2561.method_43469("msg.cobblemongrassspawn.lure.extended_part",
                                EffectDurationFormatter.formatTicks(this.lureType.getDuration()))
                                .method_27692(this.lureType.getChatColor()))
                        .method_10852(class_2561.method_43469("msg.cobblemongrassspawn.lure.total",
                                EffectDurationFormatter.formatTicks(newDuration))), true);
            } else {
                player.method_7353(class_2561.method_43471("msg.cobblemongrassspawn.lure.activated")
                        .method_10852(class_2561.method_43471(this.lureType.getTranslationKey()).method_27692(this.lureType.getChatColor()))
                        .method_10852(class_2561.method_43469("msg.cobblemongrassspawn.lure.for",
                                EffectDurationFormatter.formatTicks(this.lureType.getDuration()))), true); // 'true' displays the component above the hotbar
            }

            // Without this flag, one item is consumed per successful use.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }

            return class_1271.method_22427(stack);
        }

        return class_1271.method_22430(stack);
    }

    public LureType getLureType() {
        return lureType;
    }

    /**
     * General lures extend each other whatever their tier, typed lures extend only a lure whose
     * type name matches ignoring case, and no lure extends when none is active.
     */
    private static boolean canExtend(LureType activeLureType, LureType newLureType) {
        if (activeLureType == null) {
            return false;
        }

        if (!activeLureType.hasPokemonType() && !newLureType.hasPokemonType()) {
            return true;
        }

        if (activeLureType.hasPokemonType() && newLureType.hasPokemonType()) {
            return activeLureType.getPokemonTypeName().equalsIgnoreCase(newLureType.getPokemonTypeName());
        }

        // A general lure meeting a typed one replaces it rather than adding time.
        return false;
    }
}
