// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109): a short, quiet UI sound.
package net.minecraft;

public final class class_1109 implements class_1113 {
    private final class_3414 sound;

    private class_1109(class_3414 sound) {
        this.sound = sound;
    }

    // Pitch changes only how it sounds; nothing is heard here.
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound.value());
    }

    @Override
    public class_2960 getId() {
        return sound.getId();
    }

    @Override
    public class_3419 getCategory() {
        return class_3419.field_15250;
    }

    @Override
    public float getVolume() {
        return 0.25F;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }
}
