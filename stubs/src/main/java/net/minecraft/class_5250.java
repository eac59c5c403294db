// Stand-in for Minecraft's MutableText (intermediary class_5250): literal or translated text with a style and siblings.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String content;
    private final Object[] args; // null: content is literal text, else a translation key
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Only the colour is applied here; Minecraft also sets bold, italic and other non-colour
        // formatting.
        return method_27694(s -> s.method_27703(class_5251.method_27717(formatting.getColorValue())));
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? content : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        String[] parts = content.split("\\.");
        // Only the en_us file of the key's second dot part is read; Minecraft merges every
        // namespace's file for the chosen language.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        String template = LANGUAGES.computeIfAbsent(namespace, class_5250::load).getOrDefault(content, content);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        try {
            // String.format accepts any Java specifier; Minecraft's translatable text allows only
            // %s and %n$s, otherwise showing the plain template.
            return String.format(template, shown);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> entries = new HashMap<>();
        try {
            String path = "assets/" + namespace + "/lang/en_us.json";
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    new JsonParser().parse(reader).getAsJsonObject().entrySet()
                            .forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return entries;
    }
}
