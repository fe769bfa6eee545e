// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.GameType (Minecraft is not served by Maven Central).
package net.minecraft.world.level;

/** A player's game mode. */
public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
