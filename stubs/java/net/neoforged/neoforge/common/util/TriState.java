// Stand-in for NeoForge 21.1's net.neoforged.neoforge.common.util.TriState (NeoForge is not served by Maven Central).
package net.neoforged.neoforge.common.util;

/** Yes, no, or leave it to the game. */
public enum TriState { TRUE, DEFAULT, FALSE }
