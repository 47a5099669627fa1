// Host stand-in for the mod loader, not the real one: a mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
