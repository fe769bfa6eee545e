// Stand-in for NeoForge's ProjectileImpactEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** A projectile hitting something; cancelling stops the hit. */
public class ProjectileImpactEvent extends Event implements ICancellableEvent {
    /**
     * This event has no getEntity, unlike NeoForge's, which is an EntityEvent.
     */
    private final Projectile projectile;
    private final HitResult hit;

    public ProjectileImpactEvent(Projectile projectile, HitResult hit) {
        this.projectile = projectile;
        this.hit = hit;
    }

    public Projectile getProjectile() { return projectile; }
    public HitResult getRayTraceResult() { return hit; }
}
