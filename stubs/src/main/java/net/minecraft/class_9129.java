// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): bytes written, then read back in order.
package net.minecraft;

import java.util.Arrays;
import java.util.UUID;

public class class_9129 {
    private byte[] bytes = new byte[32];
    private int written;
    private int read;

    private void write(long value, int size) {
        if (written + size > bytes.length) {
            bytes = Arrays.copyOf(bytes, 2 * bytes.length + size);
        }
        for (int i = size - 1; i >= 0; i--) {
            bytes[written++] = (byte) (value >>> (8 * i));
        }
    }

    private long read(int size) {
        if (read + size > written) {
            throw new IndexOutOfBoundsException("Read past the " + written + " written bytes");
        }
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = value << 8 | bytes[read++] & 0xFF;
        }
        return value;
    }

    public void method_10797(UUID id) {
        write(id.getMostSignificantBits(), 8);
        write(id.getLeastSignificantBits(), 8);
    }

    public UUID method_10790() {
        return new UUID(read(8), read(8));
    }

    public void method_53002(int value) {
        write(value, 4);
    }

    public void method_52964(boolean value) {
        write(value ? 1 : 0, 1);
    }

    public int readInt() {
        return (int) read(4);
    }

    public boolean readBoolean() {
        return read(1) != 0;
    }
}
