// Stand-in for Architectury API's Registrar: looks up holders in a game registry.
package dev.architectury.registry.registries;

import net.minecraft.class_2960;
import net.minecraft.class_6880;

public interface Registrar<T> {
    class_6880<T> getHolder(class_2960 id);
}
