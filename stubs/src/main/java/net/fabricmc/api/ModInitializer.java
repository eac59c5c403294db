// Stand-in for Fabric's ModInitializer: a mod's common entrypoint, called by the launcher stand-in.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
