// Stand-in for Minecraft's StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * A copied box of blocks, block entity data and entities, saved in the structure NBT layout
 * (size, palette, blocks with state index, position and nbt, entities with position and nbt).
 */
public class StructureTemplate {
    private record BlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {}
    private record EntityInfo(double x, double y, double z, CompoundTag nbt) {}

    private final List<BlockInfo> blocks = new ArrayList<>();
    private final List<EntityInfo> entities = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public Vec3i getSize() {
        return size;
    }

    /** Copies the box at origin: every block but the ignored one, block entity data and, when asked, the entities but players. */
    public void fillFromWorld(Level level, BlockPos origin, Vec3i size, boolean withEntities, Block toIgnore) {
        this.size = size;
        blocks.clear();
        entities.clear();
        // There is no check that each side is at least 1, which the game makes before copying
        // anything.
        BlockPos last = origin.offset(size.getX() - 1, size.getY() - 1, size.getZ() - 1);
        for (BlockPos pos : BlockPos.betweenClosed(origin, last)) {
            BlockState state = level.getBlockState(pos);
            if (toIgnore != null && state.is(toIgnore)) continue;
            BlockEntity be = level.getBlockEntity(pos);
            blocks.add(new BlockInfo(pos.subtract(origin), state,
                    be == null ? null : be.saveWithoutMetadata(level.registryAccess())));
        }
        if (!withEntities) return;
        AABB box = AABB.encapsulatingFullBlocks(origin, last);
        for (Entity e : level.getEntitiesOfClass(Entity.class, box, e -> !(e instanceof Player))) {
            CompoundTag nbt = e.saveWithoutId(new CompoundTag());
            nbt.putString("id", String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())));
            entities.add(new EntityInfo(e.getX() - origin.getX(), e.getY() - origin.getY(), e.getZ() - origin.getZ(), nbt));
        }
    }

    /** Puts the copy back with its corner at pos; entities come back with new UUIDs. */
    public boolean placeInWorld(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        // The pivot, settings and random are not used, so blocks go in without rotation,
        // mirroring, processors or clipping, and entities always come along; the game applies the
        // settings.
        for (BlockInfo info : blocks) {
            BlockPos at = pos.offset(info.pos());
            level.setBlock(at, info.state(), flags);
            BlockEntity be = level.getBlockEntity(at);
            if (be != null && info.nbt() != null) be.loadWithComponents(info.nbt(), level.registryAccess());
        }
        for (EntityInfo info : entities) {
            CompoundTag nbt = info.nbt().copy();
            nbt.remove("UUID");
            EntityType.create(nbt, level).ifPresent(e -> {
                // Yaw and pitch are reset to zero, where the game keeps the entity's saved pitch
                // and its yaw turned by the settings.
                e.moveTo(pos.getX() + info.x(), pos.getY() + info.y(), pos.getZ() + info.z(), 0f, 0f);
                level.addFreshEntity(e);
            });
        }
        return true;
    }

    /**
     * No DataVersion is written, unlike the game's save, and palette entries carry only a Name,
     * with no Properties.
     */
    public CompoundTag save(CompoundTag tag) {
        List<BlockState> palette = new ArrayList<>();
        ListTag blockList = new ListTag();
        for (BlockInfo info : blocks) {
            if (!palette.contains(info.state())) palette.add(info.state());
            CompoundTag b = new CompoundTag();
            b.putInt("state", palette.indexOf(info.state()));
            b.put("pos", ints(info.pos()));
            if (info.nbt() != null) b.put("nbt", info.nbt());
            blockList.add(b);
        }
        ListTag paletteList = new ListTag();
        for (BlockState state : palette) {
            CompoundTag p = new CompoundTag();
            p.putString("Name", state.toString());
            paletteList.add(p);
        }
        ListTag entityList = new ListTag();
        for (EntityInfo info : entities) {
            CompoundTag e = new CompoundTag();
            ListTag at = new ListTag();
            at.add(DoubleTag.valueOf(info.x()));
            at.add(DoubleTag.valueOf(info.y()));
            at.add(DoubleTag.valueOf(info.z()));
            e.put("pos", at);
            e.put("blockPos", ints(BlockPos.containing(new net.minecraft.world.phys.Vec3(info.x(), info.y(), info.z()))));
            e.put("nbt", info.nbt());
            entityList.add(e);
        }
        tag.put("size", ints(size));
        tag.put("palette", paletteList);
        tag.put("blocks", blockList);
        tag.put("entities", entityList);
        return tag;
    }

    /** Reads what {@link #save} wrote; a palette entry naming an unknown block is read as air. */
    public void load(CompoundTag tag) {
        ListTag sizeList = tag.getList("size", Tag.TAG_INT);
        size = new Vec3i(sizeList.getInt(0), sizeList.getInt(1), sizeList.getInt(2));
        List<BlockState> palette = new ArrayList<>();
        ListTag paletteList = tag.getList("palette", Tag.TAG_COMPOUND);
        for (int i = 0; i < paletteList.size(); i++) {
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(paletteList.getCompound(i).getString("Name")));
            palette.add((block == null ? net.minecraft.world.level.block.Blocks.AIR : block).defaultBlockState());
        }
        blocks.clear();
        ListTag blockList = tag.getList("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag b = blockList.getCompound(i);
            ListTag p = b.getList("pos", Tag.TAG_INT);
            blocks.add(new BlockInfo(new BlockPos(p.getInt(0), p.getInt(1), p.getInt(2)), palette.get(b.getInt("state")),
                    b.contains("nbt") ? b.getCompound("nbt") : null));
        }
        entities.clear();
        ListTag entityList = tag.getList("entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < entityList.size(); i++) {
            CompoundTag e = entityList.getCompound(i);
            ListTag p = e.getList("pos", Tag.TAG_DOUBLE);
            entities.add(new EntityInfo(p.getDouble(0), p.getDouble(1), p.getDouble(2), e.getCompound("nbt")));
        }
    }

    private static ListTag ints(Vec3i v) {
        ListTag list = new ListTag();
        list.add(IntTag.valueOf(v.getX()));
        list.add(IntTag.valueOf(v.getY()));
        list.add(IntTag.valueOf(v.getZ()));
        return list;
    }
}
