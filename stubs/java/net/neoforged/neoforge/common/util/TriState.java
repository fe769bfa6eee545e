// Stand-in for NeoForge's TriState.
package net.neoforged.neoforge.common.util;

/** Yes, no, or leave it to the game. */
public enum TriState { TRUE, DEFAULT, FALSE }
