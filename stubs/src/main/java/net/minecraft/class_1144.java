// Stand-in for Minecraft's SoundManager (intermediary class_1144): tracks the sounds playing; no audio.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        if (!(sound instanceof class_1101 tickable && tickable.isDone()) && !playing.contains(sound)) {
            playing.add(sound);
        }
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    public void method_4875(class_2960 id, class_3419 category) {
        // A null category stops nothing here, unlike Minecraft, where it matches every category.
        playing.removeIf(s -> s.getCategory() == category && (id == null || id.equals(s.getId())));
    }

    public List<class_1113> playing() {
        return playing;
    }

    // Sounds that do not repeat are short, so they end by the tick after they started.
    void tick() {
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1101 tickable) {
                tickable.method_16896();
            }
        }
        playing.removeIf(s -> !s.isRepeatable() || s instanceof class_1101 tickable && tickable.isDone());
    }
}
