// Stand-in for Minecraft's Entity (intermediary class_1297): something with an id and a position in a level.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Has no motion or ticking. Unlike Minecraft, being on the ground comes from the block below
 * rather than from a flag set by movement. The name is the Java class's simple name, the spectator
 * check is always false and the team colour is always white.
 */
public class class_1297 {
    private final class_3218 level;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean removed;

    public class_1297(class_3218 level) {
        this.level = level;
        random = class_5819.create(level.field_9229.method_43055());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_3218 getLevel() {
        return level;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.literal(getClass().getSimpleName());
    }

    public MinecraftServer method_5682() {
        return level.method_8503();
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23318() {
        return y;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(method_19538());
    }

    public float method_36454() {
        return yaw;
    }

    public class_243 method_5720() {
        return class_243.method_1030(pitch, yaw);
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    public boolean method_24828() {
        return level.method_8320(method_24515().method_10074()).getBlock().isSolid();
    }

    public boolean method_5799() {
        return level.method_8320(method_24515()).method_27852(class_2246.field_10382);
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        level.entities().remove(this);
    }

    // No glowing effect or flag exists here; the mod's mixin decides the glow.
    public boolean method_5851() {
        return false;
    }

    public int method_22861() {
        return 0xFFFFFF;
    }
}
