// Stand-in for Minecraft's SoundInstance (intermediary class_1113): a sound the sound manager plays.
package net.minecraft;

import java.util.concurrent.ThreadLocalRandom;

public interface class_1113 {
    static class_5819 method_43221() {
        return class_5819.create(ThreadLocalRandom.current().nextLong());
    }

    class_2960 getId();

    class_3419 getCategory();

    float getVolume();

    boolean isRepeatable();

    enum class_1114 { field_5478, LINEAR }
}
