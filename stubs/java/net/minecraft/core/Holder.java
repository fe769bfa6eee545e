// Stand-in for Minecraft 1.21.1's net.minecraft.core.Holder (Minecraft is not served by Maven Central).
package net.minecraft.core;

/** A registry entry handed around by reference. */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
