/*
 * Lets the run tile in Cobblemon's general battle action menu end a marked wild-encounter battle
 * at once. At the head of mousePrimaryClicked it looks for a hovered run tile, gets the current
 * client battle and checks its id against WildEncounterBattleClientState. Only for a marked battle
 * does it submit a forfeit, answer every other pending request with a pass, minimise the battle,
 * unmark it and consume the click. Any other click, a missing battle or an unmarked battle falls
 * through to Cobblemon's normal click handling.
 */
package com.talvario.cobblemongrassspawn.mixin;

import com.talvario.cobblemongrassspawn.CobblemonGrassSpawn;
import com.talvario.cobblemongrassspawn.client.WildEncounterBattleClientState;
import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import com.cobblemon.mod.common.battles.PassActionResponse;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleActionSelection;
import com.cobblemon.mod.common.client.gui.battle.subscreen.BattleGeneralActionSelection;
import com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BattleGeneralActionSelection.class, remap = false)
public abstract class BattleGeneralActionSelectionMixin {

    /**
     * Shadowed list of option tiles on this menu, searched by findRunTile on every primary click.
     */
    @Shadow(remap = false)
    @Final
    private List<BattleOptionTile> tiles;

    /**
     * Runs before the original handler and can cancel it. Returning without a value lets the
     * original handling run, while setReturnValue(true) skips it and reports the click as handled.
     */
    @Inject(method = "mousePrimaryClicked", at = @At("HEAD"), cancellable = true, remap = false)
    private void barto_handleWildEncounterRunButton(
            double mouseX,
            double mouseY,
            CallbackInfoReturnable<Boolean> cir
    ) {
        BattleOptionTile runTile = findRunTile(mouseX, mouseY);
        // A click that lands on any tile other than run, or on no tile, is left entirely to the
        // original handler.
        if (runTile == null) {
            return;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        // With no client battle there is no id to check, so the click is only logged and passed
        // on.
        if (battle == null) {
            CobblemonGrassSpawn.LOGGER.debug("Run button clicked without an active client battle");
            return;
        }

        UUID battleId = battle.getBattleId();
        boolean wildEncounterBattle = WildEncounterBattleClientState.isWildEncounterBattle(battleId);
        CobblemonGrassSpawn.LOGGER.debug(
                "Run button clicked for battle {}. Wild encounter battle: {}",
                battleId,
                wildEncounterBattle
        );

        // Unmarked battles keep Cobblemon's own run behaviour.
        if (!wildEncounterBattle) {
            return;
        }

        // The mixin class is unrelated to BattleActionSelection in the source, so a direct cast
        // would not compile. At runtime this is the BattleGeneralActionSelection instance, and the
        // cast through Object reaches its BattleActionSelection members.
        BattleActionSelection selection = (BattleActionSelection) (Object) this;
        BattleGUI battleGUI = selection.getBattleGUI();
        SingleActionRequest request = selection.getRequest();

        CobblemonGrassSpawn.LOGGER.debug("Submitting flee/forfeit response for wild encounter battle {}", battleId);
        // The forfeit answers the request this menu was showing.
        battleGUI.selectAction(request, new ForfeitActionResponse());

        // Other requests may still be open, for example one for each active slot. Each is answered
        // with a pass so the battle is not left waiting on input. The loop ends only when
        // getFirstUnansweredRequest returns null, so each selectAction call has to make its
        // request count as answered.
        SingleActionRequest pendingRequest = battle.getFirstUnansweredRequest();
        while (pendingRequest != null) {
            battleGUI.selectAction(pendingRequest, PassActionResponse.INSTANCE);
            pendingRequest = battle.getFirstUnansweredRequest();
        }

        battle.setMinimised(true);
        // Unmarking here means a later click on the same battle's run tile falls through to normal
        // handling.
        WildEncounterBattleClientState.unmarkWildEncounterBattle(battleId);
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        cir.setReturnValue(true);
    }

    /**
     * Returns the first tile that is both under the cursor and uses a resource path ending in
     * battle_menu_run.png, or null if none does, including when tiles is empty. Detection depends
     * on that texture name alone.
     */
    private BattleOptionTile findRunTile(double mouseX, double mouseY) {
        for (BattleOptionTile tile : tiles) {
            if (tile.isHovered(mouseX, mouseY) && tile.getResource().method_12832().endsWith("battle_menu_run.png")) {
                return tile;
            }
        }

        return null;
    }
}
