// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

/** Lookups of registry entries; the stand-in hands only the provider type around. */
public interface HolderLookup {
    /** What saving and text serialising are given; {@link RegistryAccess} is the stand-in's one. */
    interface Provider {}
}
