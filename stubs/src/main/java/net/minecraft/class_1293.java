// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect with the ticks it has left.
package net.minecraft;

public final class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;

    /**
     * Amplifier and the three flags are ignored, unlike Minecraft, which keeps them.
     */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.effect = effect;
        this.duration = duration;
    }

    public int method_5584() {
        return duration;
    }

    public class_6880<class_1291> getEffect() {
        return effect;
    }

    // One tick passes; false once it has run out.
    boolean tick() {
        return --duration > 0;
    }
}
