// Stand-in for Minecraft's Block (intermediary class_2248): a named block, solid or not, with one state.
package net.minecraft;

public class class_2248 {
    private final String name;
    private final boolean solid;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }

    public boolean isSolid() {
        return solid;
    }

    @Override
    public String toString() {
        return name;
    }
}
