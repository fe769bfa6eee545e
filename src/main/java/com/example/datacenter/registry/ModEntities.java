/*
 * Declares the entity type register under the mod id with one entry, "technician". It creates
 * TechnicianEntity in the creature category with a 0.6 by 1.8 block hitbox.
 */
package com.example.datacenter.registry;

import com.example.datacenter.DataCenterMod;
import com.example.datacenter.staff.TechnicianEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's entity types. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, DataCenterMod.MODID);

    /**
     * The string passed to build is the name the type is built under.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TechnicianEntity>> TECHNICIAN =
            ENTITY_TYPES.register("technician",
                    () -> EntityType.Builder.of(TechnicianEntity::new, MobCategory.CREATURE).sized(0.6f, 1.8f)
                            .build("technician"));

    /**
     * Only static holders live here, so the class is never instantiated.
     */
    private ModEntities() {}
}
