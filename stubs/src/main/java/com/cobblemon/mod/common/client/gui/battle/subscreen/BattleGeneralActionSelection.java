// Stand-in for Cobblemon's BattleGeneralActionSelection: fight/switch/bag/run.
package com.cobblemon.mod.common.client.gui.battle.subscreen;

import com.cobblemon.mod.common.battles.ForfeitActionResponse;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.client.gui.battle.BattleGUI;
import com.cobblemon.mod.common.client.gui.battle.widgets.BattleOptionTile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;

// Not final, and the tiles field is exactly what the mod's mixin shadows.
public class BattleGeneralActionSelection extends BattleActionSelection {
    private static final String[] OPTIONS = {"fight", "switch", "bag", "run"};
    private final List<BattleOptionTile> tiles;

    public BattleGeneralActionSelection(BattleGUI battleGUI, SingleActionRequest request) {
        super(battleGUI, request);
        List<BattleOptionTile> grid = new ArrayList<>();
        for (int i = 0; i < OPTIONS.length; i++) {
            grid.add(new BattleOptionTile(i % 2 * 94, i / 2 * 30, 90, 26, class_2960.method_60655("cobblemon",
                    "textures/gui/battle/battle_menu_" + OPTIONS[i] + ".png")));
        }
        this.tiles = List.copyOf(grid);
    }

    public List<BattleOptionTile> getTiles() {
        return tiles;
    }

    // Only run acts here (the ordinary forfeit); the other options open menus the stand-in lacks.
    public boolean mousePrimaryClicked(double mouseX, double mouseY) {
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).isHovered(mouseX, mouseY)) {
                if (OPTIONS[i].equals("run")) {
                    getBattleGUI().selectAction(getRequest(), new ForfeitActionResponse());
                }
                return true;
            }
        }
        return false;
    }
}
