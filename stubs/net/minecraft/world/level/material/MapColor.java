// Stand-in for Minecraft's MapColor: the map colours the mod names.
package net.minecraft.world.level.material;

/**
 * Colours here have no id, unlike Minecraft's, where each carries an index into the map colour
 * table alongside its RGB value.
 */
public record MapColor(int col) {
    public static final MapColor COLOR_ORANGE = new MapColor(0xD87F33);
    public static final MapColor TERRACOTTA_WHITE = new MapColor(0xD1B1A1);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(0x9F5224);
    public static final MapColor TERRACOTTA_MAGENTA = new MapColor(0x95576C);
    public static final MapColor TERRACOTTA_LIGHT_BLUE = new MapColor(0x706C8A);
    public static final MapColor TERRACOTTA_YELLOW = new MapColor(0xBA8524);
    public static final MapColor TERRACOTTA_LIGHT_GREEN = new MapColor(0x677535);
    public static final MapColor TERRACOTTA_PINK = new MapColor(0xA04D4E);
    public static final MapColor TERRACOTTA_GRAY = new MapColor(0x392923);
    public static final MapColor TERRACOTTA_LIGHT_GRAY = new MapColor(0x876B62);
    public static final MapColor TERRACOTTA_CYAN = new MapColor(0x575C5C);
    public static final MapColor TERRACOTTA_PURPLE = new MapColor(0x7A4958);
    public static final MapColor TERRACOTTA_BLUE = new MapColor(0x4C3E5C);
    public static final MapColor TERRACOTTA_BROWN = new MapColor(0x4C3223);
    public static final MapColor TERRACOTTA_GREEN = new MapColor(0x4C522A);
    public static final MapColor TERRACOTTA_RED = new MapColor(0x8E3C2E);
    public static final MapColor TERRACOTTA_BLACK = new MapColor(0x251610);
}
