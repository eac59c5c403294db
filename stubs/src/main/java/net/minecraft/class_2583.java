// Stand-in for Minecraft's Style (intermediary class_2583): a text's colour.
package net.minecraft;

public final class class_2583 {
    static final class_2583 EMPTY = new class_2583(null);
    private final class_5251 color;

    private class_2583(class_5251 color) {
        this.color = color;
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color);
    }

    public Integer getColor() {
        return color == null ? null : color.getRgb();
    }
}
