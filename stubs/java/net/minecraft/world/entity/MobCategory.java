// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.MobCategory (Minecraft is not served by Maven Central).
package net.minecraft.world.entity;

/** What spawn group an entity type belongs to. */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
