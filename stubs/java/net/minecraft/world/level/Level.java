// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.AABB;

/**
 * A dimension: blocks in chunks of 16-high sections from y -64 to 319, block entities, entities
 * and the clock. Everything is kept in memory; chunks come into being when first asked for.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")),
            ResourceLocation.withDefaultNamespace("overworld"));
    public static final int MIN_SECTION = -4, SECTIONS = 24;

    private final ResourceKey<Level> dimension;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final RandomSource random = RandomSource.create(0);
    protected long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return false; }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public GameRules getGameRules() { return gameRules; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return RegistryAccess.SERVER; }

    public void setDayTime(long time) {
        dayTime = time;
    }

    /** The chunk, made empty when it did not exist yet. */
    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> new LevelChunk());
    }

    /** Every chunk stays in memory, so every position is loaded. */
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        LevelChunkSection section = section(pos, false);
        return section == null ? Blocks.AIR.defaultBlockState()
                : section.getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Sets a block, replacing the block entity of the old one with a new one when the new block has one. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored here; the game uses them to update neighbours and notify clients.
        LevelChunkSection section = section(pos, true);
        if (section == null) return false;
        BlockState old = section.setBlockState(pos.getX(), pos.getY(), pos.getZ(), state);
        if (old == state) return false;
        Map<BlockPos, BlockEntity> blockEntities = chunkAt(pos).getBlockEntities();
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity be = block.newBlockEntity(pos, state);
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return section(pos, false) == null ? null : chunkAt(pos).getBlockEntities().get(pos);
    }

    /** Tells the clients watching the block; the stand-in has no clients. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public boolean addFreshEntity(Entity entity) {
        // Always added, even when an entity with the same UUID is present, which the game refuses.
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    /** The live entities of that class whose position lies in the box. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            // Tests the entity's position; the game tests its bounding box against the box.
            if (!e.isRemoved() && type.isInstance(e) && box.contains(e.getX(), e.getY(), e.getZ())
                    && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /** One tick: the clock moves on and discarded entities go. */
    public void tick() {
        gameTime++;
        if (gameRules.getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        entities.removeIf(Entity::isRemoved);
    }

    private LevelChunk chunkAt(BlockPos pos) {
        return getChunk(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
    }

    /** The section holding pos; null outside the build height, or when not made and not asked to make it. */
    private LevelChunkSection section(BlockPos pos, boolean make) {
        int index = SectionPos.blockToSectionCoord(pos.getY()) - MIN_SECTION;
        if (index < 0 || index >= SECTIONS) return null;
        long key = ChunkPos.asLong(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
        LevelChunk chunk = make ? chunkAt(pos) : chunks.get(key);
        return chunk == null ? null : chunk.getSections()[index];
    }
}
