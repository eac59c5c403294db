// Stand-in for the Fabric loader's game launch: sets Architectury's platform and calls the mods' entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Each entrypoint class is made with its no-argument constructor; unlike Fabric, any "adapter" key
 * and "Class::member" references are not handled, and "server" entrypoints never run on a
 * dedicated server.
 */
public final class Launcher {
    public static void launch(Path configDir) {
        boolean client = MixinAgent.client();
        Platform.setUp(client ? Env.CLIENT : Env.SERVER, configDir);
        List<JsonObject> mods = MixinAgent.mods();
        for (Object main : entrypoints(mods, "main")) {
            ((ModInitializer) main).onInitialize();
        }
        if (client) {
            for (Object entry : entrypoints(mods, "client")) {
                ((ClientModInitializer) entry).onInitializeClient();
            }
        }
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) {
        List<Object> found = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(kind)) {
                continue;
            }
            for (JsonElement entry : all.getAsJsonArray(kind)) {
                // An entry is a class name or an object whose "value" is one.
                String name = (entry.isJsonObject() ? entry.getAsJsonObject().get("value") : entry).getAsString();
                try {
                    found.add(Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create entrypoint " + name, e);
                }
            }
        }
        return found;
    }
}
