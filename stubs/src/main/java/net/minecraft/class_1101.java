// Stand-in for Minecraft's MovingSoundInstance (intermediary class_1101): a sound ticked while it plays, until it is done.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
    private final class_3414 sound;
    private final class_3419 category;
    private boolean done;
    protected boolean field_5446;
    protected boolean field_18936;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.LINEAR;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;

    // The random only picks among a sound's variants, which this stand-in does not have.
    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
        this.category = category;
    }

    public abstract void method_16896();

    protected final void method_24876() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public class_2960 getId() {
        return sound.getId();
    }

    @Override
    public class_3419 getCategory() {
        return category;
    }

    @Override
    public float getVolume() {
        return field_5442;
    }

    @Override
    public boolean isRepeatable() {
        return field_5446;
    }
}
