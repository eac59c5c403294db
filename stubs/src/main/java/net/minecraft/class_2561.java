// Stand-in for Minecraft's Text (intermediary class_2561): a chat component.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_5250 literal(String text) {
        return new class_5250(text, null);
    }

    class_5250 method_27661();

    String getString();

    class_2583 getStyle();
}
