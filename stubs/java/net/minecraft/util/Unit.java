// Stand-in for Minecraft's Unit.
package net.minecraft.util;

/** The one value of a ticket that needs none. */
public enum Unit { INSTANCE }
