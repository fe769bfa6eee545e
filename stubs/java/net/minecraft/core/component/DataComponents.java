// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

/** The item data kinds this mod asks about. */
public final class DataComponents {
    public static final DataComponentType<Object> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<Object> POTION_CONTENTS = new DataComponentType<>("potion_contents");

    private DataComponents() {}
}
