// Stand-in for Minecraft's ItemStack (intermediary class_1799): a count of one item.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public void method_7934(int amount) {
        // Stops at zero, unlike Minecraft, which stores a negative count and treats it as empty.
        count = Math.max(0, count - amount);
    }

    public int getCount() {
        return count;
    }

    public class_1792 getItem() {
        return item;
    }
}
