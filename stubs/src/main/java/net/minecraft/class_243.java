// Stand-in for Minecraft's Vec3d (intermediary class_243): a double-precision vector.
package net.minecraft;

public final class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24955(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    // Degrees; yaw 0 looks toward +z and yaw 90 toward -x, pitch 90 looks straight down.
    public static class_243 method_1030(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_1019(class_243 other) {
        return new class_243(field_1352 + other.field_1352, field_1351 + other.field_1351, field_1350 + other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    public double method_1025(class_243 other) {
        return method_1019(other.method_1021(-1)).method_1027();
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        // Only an exactly zero length returns this unchanged; Minecraft's Vec3d gives the zero
        // vector for any length below 1.0E-5, which this stub instead scales to unit length.
        return length == 0 ? this : method_1021(1 / length);
    }
}
