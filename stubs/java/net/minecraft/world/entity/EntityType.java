// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity and how to make one. */
public final class EntityType<T extends Entity> {
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY =
            register("text_display", Builder.of(Display.TextDisplay::new, MobCategory.MISC));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.of(ItemEntity::new, MobCategory.MISC));
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", Builder.of(ItemFrame::new, MobCategory.MISC));
    public static final EntityType<Player> PLAYER = register("player", Builder.createNothing(MobCategory.MISC));

    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), builder.build(name));
    }

    /** A new entity of this type, or null for a type that is never made this way (players). */
    public T create(Level level) {
        return factory.create(this, level);
    }

    /** The entity the tag's "id" names, loaded from the tag; empty when the id is unknown. */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id")));
        Optional<Entity> entity = Optional.ofNullable(type == null ? null : type.create(level));
        entity.ifPresent(e -> e.load(tag));
        return entity;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped here; Minecraft keeps it on the built type.
            return new Builder<>(factory);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null);
        }

        /** The size is for collisions, which the stand-in does without. */
        public Builder<T> sized(float width, float height) {
            return this;
        }

        public EntityType<T> build(String name) {
            return new EntityType<>(factory);
        }
    }
}
