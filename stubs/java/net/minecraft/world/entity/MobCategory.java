// Stand-in for Minecraft's MobCategory.
package net.minecraft.world.entity;

/** What spawn group an entity type belongs to. */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
