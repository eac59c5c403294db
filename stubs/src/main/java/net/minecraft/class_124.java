// Stand-in for Minecraft's Formatting (intermediary class_124): the chat colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054(0xFFFF55), // yellow
    field_1058(0x0000AA), // dark blue
    field_1060(0x55FF55), // green
    field_1061(0xFF5555), // red
    field_1063(0x555555), // dark gray
    field_1064(0xAA00AA), // dark purple
    field_1065(0xFFAA00), // gold
    field_1068(0xFFFFFF), // white
    field_1075(0x55FFFF), // aqua
    field_1076(0xFF55FF), // light purple
    field_1077(0x00AA00), // dark green
    field_1078(0x5555FF), // blue
    field_1079(0xAA0000), // dark red
    field_1080(0xAAAAAA); // gray

    private final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }

    public Integer getColorValue() {
        return rgb;
    }
}
