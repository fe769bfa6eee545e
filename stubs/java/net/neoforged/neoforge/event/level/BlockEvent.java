// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Something done to a block; cancelling leaves the block as it was. */
public abstract class BlockEvent extends Event implements ICancellableEvent {
    private final Level level;
    private final BlockPos pos;

    /**
     * No block state is kept here, unlike NeoForge's BlockEvent, whose getState gives it.
     */
    protected BlockEvent(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    /** A player breaking a block. */
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, Player player) {
            super(level, pos);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    /** An entity placing a block. */
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        public EntityPlaceEvent(Level level, BlockPos pos, Entity entity) {
            super(level, pos);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }

    /** An entity trampling farmland. */
    public static class FarmlandTrampleEvent extends BlockEvent {
        private final Entity entity;

        /**
         * There is no fall distance, unlike NeoForge's FarmlandTrampleEvent.
         */
        public FarmlandTrampleEvent(Level level, BlockPos pos, Entity entity) {
            super(level, pos);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
