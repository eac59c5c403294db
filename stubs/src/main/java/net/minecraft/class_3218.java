// Stand-in for Minecraft's ServerWorld (intermediary class_3218): blocks by position (air elsewhere) and entities by id.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final class_5819 field_9229;
    private final MinecraftServer server;
    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();

    public class_3218(MinecraftServer server, long seed) {
        super(false);
        this.server = server;
        field_9229 = class_5819.create(seed);
    }

    public class_2680 method_8320(class_2338 pos) {
        // Only the block is stored, so this always gives its default state, where Minecraft keeps
        // a separate state for each position.
        return blocks.getOrDefault(pos, class_2246.AIR).getDefaultState();
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_27852(class_2246.AIR);
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        if (block == class_2246.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, block);
        }
    }

    public class_1297 method_14190(UUID id) {
        return entities.get(id);
    }

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5667(), entity);
    }

    public Collection<class_1297> entities() {
        return entities.values();
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
