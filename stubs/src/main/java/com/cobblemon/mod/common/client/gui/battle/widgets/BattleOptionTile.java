// Stand-in for Cobblemon's BattleOptionTile: a clickable menu tile.
package com.cobblemon.mod.common.client.gui.battle.widgets;

import net.minecraft.class_2960;

public class BattleOptionTile {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2960 resource;

    public BattleOptionTile(int x, int y, int width, int height, class_2960 resource) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.resource = resource;
    }

    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public class_2960 getResource() {
        return resource;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
