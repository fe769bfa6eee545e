// Stand-in for Minecraft's GameType.
package net.minecraft.world.level;

/** A player's game mode. */
public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
