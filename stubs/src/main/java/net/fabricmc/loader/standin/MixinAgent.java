// Stand-in for the Fabric loader's Mixin bootstrap: a java agent that applies every mod's mixin configs.
package net.fabricmc.loader.standin;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Must run as a java agent before game classes load. It adds the mixin configs for "*" or the
 * current side from each fabric.mod.json the system class loader finds, then jumps Mixin straight
 * to DEFAULT. Unlike Fabric's own class loader, the JVM transformer skips classes from the
 * bootstrap loader and classes being redefined.
 */
public final class MixinAgent {
    private static final Pattern SKIPPED = Pattern.compile(
        "(javax?|jdk|sun|com/sun|org/spongepowered|org/objectweb/asm|com/google|net/fabricmc/loader/standin)/.*");

    static boolean client() {
        return !"server".equalsIgnoreCase(System.getProperty("fabric.side", "client"));
    }

    static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            for (JsonElement entry : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
                JsonObject config = entry.isJsonObject() ? entry.getAsJsonObject() : new JsonObject();
                String env = config.has("environment") ? config.get("environment").getAsString() : "*";
                if (env.equals("*") || env.equals(client() ? "client" : "server")) {
                    Mixins.addConfiguration((entry.isJsonObject() ? config.get("config") : entry).getAsString());
                }
            }
        }
        // Only the package-private gotoPhase leaves PREINIT; without it no mixin is ever applied.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandinMixinService.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (name == null || loader == null || redefined != null || SKIPPED.matcher(name).matches()) {
                    return null;
                }
                String dotted = name.replace('/', '.');
                StandinMixinService.LOADED.add(dotted);
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM swallows a transformer's exceptions; say what failed.
                    System.err.println("[mixin-agent] failed to transform " + dotted);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
