// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks the mod looks for, plus a few to build with.
package net.minecraft;

/**
 * Unlike Minecraft's Blocks, which holds every vanilla block, this declares 40 constants, each
 * built from a name and a flag. The flag is true only for stone and grass block; it is false for
 * air, water and the plants.
 */
public final class class_2246 {
    public static final class_2248 AIR = new class_2248("air", false);
    public static final class_2248 STONE = new class_2248("stone", true);
    public static final class_2248 GRASS_BLOCK = new class_2248("grass_block", true);
    public static final class_2248 field_10382 = new class_2248("water", false);
    // Plants that grass encounters start in; none of them can be stood on.
    public static final class_2248 field_10479 = plant("short_grass");
    public static final class_2248 field_10214 = plant("tall_grass");
    public static final class_2248 field_10112 = plant("fern");
    public static final class_2248 field_10313 = plant("large_fern");
    public static final class_2248 field_28676 = plant("plant_28676");
    public static final class_2248 field_28675 = plant("plant_28675");
    public static final class_2248 field_10597 = plant("vine");
    public static final class_2248 field_23078 = plant("twisting_vines");
    public static final class_2248 field_22116 = plant("plant_22116");
    public static final class_2248 field_10430 = plant("rose_bush");
    public static final class_2248 field_10182 = plant("dandelion");
    public static final class_2248 field_10449 = plant("poppy");
    public static final class_2248 field_10086 = plant("blue_orchid");
    public static final class_2248 field_10226 = plant("allium");
    public static final class_2248 field_10573 = plant("azure_bluet");
    public static final class_2248 field_10270 = plant("red_tulip");
    public static final class_2248 field_10048 = plant("orange_tulip");
    public static final class_2248 field_10315 = plant("white_tulip");
    public static final class_2248 field_10156 = plant("pink_tulip");
    public static final class_2248 field_10554 = plant("oxeye_daisy");
    public static final class_2248 field_9995 = plant("cornflower");
    public static final class_2248 field_10548 = plant("lily_of_the_valley");
    public static final class_2248 field_42734 = plant("torchflower");
    public static final class_2248 field_42750 = plant("pink_petals");
    public static final class_2248 field_10394 = plant("oak_sapling");
    public static final class_2248 field_10217 = plant("spruce_sapling");
    public static final class_2248 field_10575 = plant("birch_sapling");
    public static final class_2248 field_10276 = plant("jungle_sapling");
    public static final class_2248 field_10160 = plant("acacia_sapling");
    public static final class_2248 field_10385 = plant("dark_oak_sapling");
    public static final class_2248 field_28686 = plant("plant_28686");
    public static final class_2248 field_10559 = plant("red_mushroom");
    public static final class_2248 field_10251 = plant("brown_mushroom");
    public static final class_2248 field_22121 = plant("crimson_fungus");
    public static final class_2248 field_22114 = plant("warped_fungus");
    public static final class_2248 field_10428 = plant("dead_bush");

    /**
     * Every plant is built with false, the same flag as air and water.
     */
    private static class_2248 plant(String name) {
        return new class_2248(name, false);
    }
}
