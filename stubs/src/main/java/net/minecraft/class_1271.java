// Stand-in for Minecraft's TypedActionResult (intermediary class_1271): the outcome of using an item.
package net.minecraft;

/**
 * Holds only a value and a success flag, not Minecraft's full action result.
 */
public final class class_1271<T> {
    private final T value;
    private final boolean success;

    private class_1271(T value, boolean success) {
        this.value = value;
        this.success = success;
    }

    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(value, true);
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(value, false);
    }

    public T getValue() {
        return value;
    }

    public boolean isSuccess() {
        return success;
    }
}
