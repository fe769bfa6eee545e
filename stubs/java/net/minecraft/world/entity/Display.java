// Stand-in for Minecraft's Display.
package net.minecraft.world.entity;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** An entity that only shows something. */
public abstract class Display extends Entity {
    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Floating text, kept as the NBT keys it was given. */
    public static class TextDisplay extends Display {
        private static final String[] KEYS = {"text", "billboard", "alignment", "line_width", "background"};
        private CompoundTag data = new CompoundTag();

        public TextDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        /** The shown text, read from its JSON. */
        public Component getText() {
            return Component.Serializer.fromJson(data.getString("text"), RegistryAccess.SERVER);
        }

        @Override
        protected void addAdditionalSaveData(CompoundTag tag) {
            for (String key : data.getAllKeys()) tag.put(key, data.get(key).copy());
        }

        @Override
        protected void readAdditionalSaveData(CompoundTag tag) {
            data = new CompoundTag();
            for (String key : KEYS) if (tag.contains(key)) data.put(key, tag.get(key).copy());
        }
    }
}
