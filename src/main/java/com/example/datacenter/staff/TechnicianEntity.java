package com.example.datacenter.staff;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/** A technician walking a player's site. Its work lives in a part of the mod this code does not hold. */
public class TechnicianEntity extends PathfinderMob {
    public TechnicianEntity(EntityType<? extends PathfinderMob> type, Level level) {
        // This adds nothing to PathfinderMob. Size and mob category come from
        // ModEntities.TECHNICIAN.
        super(type, level);
    }
}
