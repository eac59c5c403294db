// Stand-in for Minecraft's ItemGroup (intermediary class_1761): a creative tab with its name and listed items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    private final class_2561 name;
    private final class_7914 generator;

    private class_1761(class_7913 builder) {
        name = builder.name;
        generator = builder.generator;
    }

    // Row and column only place the tab on screen, which this stand-in has none of.
    public static class_7913 method_47307(class_7915 row, int column) {
        return new class_7913();
    }

    /**
     * Rebuilt on every call, unlike Minecraft, which returns the list filled by its last content
     * update.
     */
    public List<class_1799> getDisplayItems() {
        List<class_1799> items = new ArrayList<>();
        generator.accept(new class_8128(), item -> items.add(new class_1799(item)));
        return items;
    }

    public class_2561 getDisplayName() {
        return name;
    }

    public static final class class_7913 {
        private class_2561 name;
        private class_7914 generator = (context, output) -> { };

        // The stand-in draws no tabs, so the icon is not kept.
        public class_7913 method_47320(Supplier<class_1799> icon) {
            return this;
        }

        public class_7913 method_47321(class_2561 name) {
            this.name = name;
            return this;
        }

        public class_7913 method_47317(class_7914 generator) {
            this.generator = generator;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }

    public interface class_7914 {
        void accept(class_8128 context, class_7704 output);
    }

    public interface class_7704 {
        void method_45421(class_1792 item);
    }

    public static final class class_8128 {
    }

    public enum class_7915 { TOP, BOTTOM }
}
