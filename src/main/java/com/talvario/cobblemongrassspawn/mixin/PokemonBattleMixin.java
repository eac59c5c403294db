/*
 * Attaches wild-encounter state to Cobblemon's PokemonBattle through the WildEncounterBattle
 * interface, and turns a forfeit of such a battle into a flee. One unique field holds the
 * WildEncounterBattleInstance, and a non-null value is what marks the battle as a wild encounter.
 * When checkForfeit reaches its writeShowdownAction call for a marked battle, the instance is
 * marked fled and the battle is stopped if it has not ended. The method then returns true without
 * that action being written.
 */
package com.talvario.cobblemongrassspawn.mixin;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.WildEncounterBattle;
import com.talvario.cobblemongrassspawn.WildEncounterBattleInstance;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PokemonBattle.class, remap = false)
public abstract class PokemonBattleMixin implements WildEncounterBattle {

    /**
     * Null until barto_setWildEncounterBattle is called with an instance. Setting it back to null
     * makes the battle ordinary again.
     */
    @Unique
    private WildEncounterBattleInstance barto_wildBattleInstance;

    @Shadow(remap = false)
    public abstract boolean getEnded();

    @Shadow(remap = false)
    public abstract void stop();

    @Override
    public boolean barto_isWildEncounterBattle() {
        return this.barto_wildBattleInstance != null;
    }

    @Override
    public WildEncounterBattleInstance barto_getWildEncounterBattle() {
        return this.barto_wildBattleInstance;
    }

    @Override
    public void barto_setWildEncounterBattle(WildEncounterBattleInstance wildEncounterBattleInstance) {
        this.barto_wildBattleInstance = wildEncounterBattleInstance;
    }

    /**
     * The injection point is the writeShowdownAction call inside checkForfeit, so this runs only
     * when checkForfeit gets as far as that call.
     */
    @Inject(
            method = "checkForfeit",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/api/battles/model/PokemonBattle;writeShowdownAction([Ljava/lang/String;)V"
            ),
            remap = false,
            cancellable = true
    )
    private void checkForfeitInject(CallbackInfoReturnable<Boolean> cir) {
        // Ordinary battles continue on to writeShowdownAction unchanged.
        if(!barto_isWildEncounterBattle()) return;

        WildEncounterBattleInstance instance = barto_getWildEncounterBattle();

        CobblemonGrassSpawn.LOGGER.debug("checkForfeit intercepted for wild encounter battle");

        instance.markFled();

        // The getEnded check keeps stop from being called on a battle that has already ended.
        if (!getEnded()) {
            stop();
        }

        // Setting the return value cancels the rest of checkForfeit, so the Showdown action is
        // never written and the method reports true.
        cir.setReturnValue(true);
    }


}
