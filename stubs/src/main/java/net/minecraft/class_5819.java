// Stand-in for Minecraft's Random (intermediary class_5819): a random source.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    int method_43048(int bound);

    long method_43055();

    double method_43058();

    static class_5819 create(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public long method_43055() {
                return random.nextLong();
            }

            public double method_43058() {
                return random.nextDouble();
            }
        };
    }
}
