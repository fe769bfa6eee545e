// Stand-in for Minecraft's SignBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/** A sign's text, front and back, saved as JSON text lines. */
public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SIGN, pos, state);
    }

    public SignText getText(boolean front) {
        return front ? frontText : backText;
    }

    /**
     * Always returns true; the game returns false for the text already held and also sends a block
     * update.
     */
    public boolean setText(SignText text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        setChanged();
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("front_text", save(frontText, registries));
        tag.put("back_text", save(backText, registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        frontText = load(tag.getCompound("front_text"), registries);
        backText = load(tag.getCompound("back_text"), registries);
    }

    /**
     * Writes only the unfiltered lines, not the colour, glow and waxed data the game saves.
     */
    private static CompoundTag save(SignText text, HolderLookup.Provider registries) {
        ListTag lines = new ListTag();
        for (int i = 0; i < 4; i++) lines.add(StringTag.valueOf(Component.Serializer.toJson(text.getMessage(i, false), registries)));
        CompoundTag tag = new CompoundTag();
        tag.put("messages", lines);
        return tag;
    }

    private static SignText load(CompoundTag tag, HolderLookup.Provider registries) {
        SignText text = new SignText();
        ListTag lines = tag.getList("messages", Tag.TAG_STRING);
        for (int i = 0; i < Math.min(4, lines.size()); i++) {
            text = text.setMessage(i, Component.Serializer.fromJson(lines.getString(i), registries));
        }
        return text;
    }
}
