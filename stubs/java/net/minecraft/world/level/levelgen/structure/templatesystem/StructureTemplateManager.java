// Stand-in for Minecraft's StructureTemplateManager.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** Reads structure templates: the mods' own from {@code data/<ns>/structure/<path>.nbt} on the classpath. */
public class StructureTemplateManager {
    /**
     * Reads the classpath anew on each call; the game caches templates and looks in the world save
     * first.
     */
    public Optional<StructureTemplate> get(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? Optional.empty() : Optional.of(readStructure(NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public StructureTemplate readStructure(CompoundTag tag) {
        StructureTemplate template = new StructureTemplate();
        template.load(tag);
        return template;
    }
}
