// Stand-in for FML's FMLEnvironment: production only when -Dfml.production=true.
package net.neoforged.fml.loading;

public final class FMLEnvironment {
    private FMLEnvironment() { }

    public static boolean isProduction() { return Boolean.getBoolean("fml.production"); }
}
