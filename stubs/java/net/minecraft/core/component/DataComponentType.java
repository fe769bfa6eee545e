// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentType (Minecraft is not served by Maven Central).
package net.minecraft.core.component;

/** A kind of data an item stack can carry. */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
