// Stand-in for Minecraft 1.21.1's net.minecraft.util.Unit (Minecraft is not served by Maven Central).
package net.minecraft.util;

/** The one value of a ticket that needs none. */
public enum Unit { INSTANCE }
