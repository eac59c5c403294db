// Stand-in for Fabric's ClientModInitializer: a mod's client entrypoint, called by the launcher stand-in.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
