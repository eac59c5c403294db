// Stand-in for Architectury API's NetworkManager: payload types, their codecs and client receivers.
package dev.architectury.networking;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> CODECS = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, NetworkReceiver<?>> RECEIVERS = new HashMap<>();
    private static final List<class_8710> SENT = new ArrayList<>();

    private NetworkManager() {
    }

    /**
     * The side argument is ignored here, so registering one payload type for both S2C and C2S
     * keeps only the last codec and receiver. Architectury keeps the receivers for the two
     * directions apart.
     */
    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        CODECS.put(type, codec);
        RECEIVERS.put(type, receiver);
    }

    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec) {
        CODECS.put(type, codec);
    }

    public static boolean hasReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type);
    }

    // What went over the connection, so a test can tell whether anything more was sent.
    public static List<class_8710> sent() {
        return SENT;
    }

    @SuppressWarnings("unchecked")
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) CODECS.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalStateException("Unregistered payload type " + payload.method_56479().id());
        }
        SENT.add(payload);
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // Only this JVM's client receives: the payload crosses as bytes and is decoded again.
        NetworkReceiver<class_8710> receiver = (NetworkReceiver<class_8710>) RECEIVERS.get(payload.method_56479());
        if (receiver != null && Platform.getEnvironment() == Env.CLIENT && class_310.method_1551().player == player) {
            receiver.receive(codec.decode(buf), new PacketContext() {
            });
        }
    }

    public enum Side {
        S2C, C2S
    }

    public interface PacketContext {
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }
}
