// Stand-in for Minecraft's StatusEffect (intermediary class_1291): a kind of mob effect.
package net.minecraft;

public class class_1291 {
    // Category and colour only matter to rendering, which this stand-in has none of.
    public class_1291(class_4081 category, int color) {
    }

    /**
     * Fixed for every effect, unlike Minecraft, which derives the key from the effect's id.
     */
    public String method_5567() {
        return "effect";
    }
}
