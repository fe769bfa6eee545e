// Stand-in for Minecraft's NbtIo.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

import static net.minecraft.nbt.Tag.*;

/** Gzipped binary NBT files: a compound root with an empty name. */
public final class NbtIo {
    private NbtIo() {}

    /** Writes {@code tag} to {@code file}, replacing it. */
    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))) {
            out.writeByte(TAG_COMPOUND);
            out.writeUTF("");
            write(out, tag);
        }
    }

    /** Reads the compound stored in {@code file}. */
    public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
        return readCompressed(Files.newInputStream(file), accounter);
    }

    /** Reads a gzipped compound from {@code in}, then closes it. */
    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        // The accounter is ignored in this stub, so no size quota is enforced. Minecraft counts
        // the bytes read against it.
        try (in; DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            if (data.readByte() != TAG_COMPOUND) throw new IOException("Root tag must be a compound tag");
            data.readUTF();
            return (CompoundTag) read(data, TAG_COMPOUND);
        }
    }

    private static void write(DataOutput out, Tag tag) throws IOException {
        if (tag instanceof NumericTag n) {
            switch (n.id) {
                case TAG_BYTE -> out.writeByte(n.value.byteValue());
                case TAG_SHORT -> out.writeShort(n.value.shortValue());
                case TAG_INT -> out.writeInt(n.value.intValue());
                case TAG_LONG -> out.writeLong(n.value.longValue());
                case TAG_FLOAT -> out.writeFloat(n.value.floatValue());
                default -> out.writeDouble(n.value.doubleValue());
            }
        } else if (tag instanceof StringTag s) {
            out.writeUTF(s.getAsString());
        } else if (tag instanceof IntArrayTag a) {
            out.writeInt(a.data.length);
            for (int v : a.data) out.writeInt(v);
        } else if (tag instanceof ListTag l) {
            out.writeByte(l.type);
            out.writeInt(l.size());
            for (Tag t : l) write(out, t);
        } else {
            // Any tag kind not matched above, such as a byte array, fails this cast in the stub,
            // while Minecraft writes every NBT type.
            CompoundTag c = (CompoundTag) tag;
            for (String key : c.getAllKeys()) {
                Tag t = c.get(key);
                out.writeByte(t.getId());
                out.writeUTF(key);
                write(out, t);
            }
            out.writeByte(TAG_END);
        }
    }

    private static Tag read(DataInput in, int id) throws IOException {
        return switch (id) {
            case TAG_BYTE -> new NumericTag(id, in.readByte());
            case TAG_SHORT -> new NumericTag(id, in.readShort());
            case TAG_INT -> new NumericTag(id, in.readInt());
            case TAG_LONG -> new NumericTag(id, in.readLong());
            case TAG_FLOAT -> new NumericTag(id, in.readFloat());
            case TAG_DOUBLE -> new NumericTag(id, in.readDouble());
            case TAG_STRING -> StringTag.valueOf(in.readUTF());
            case TAG_INT_ARRAY -> {
                int[] data = new int[in.readInt()];
                for (int i = 0; i < data.length; i++) data[i] = in.readInt();
                yield new IntArrayTag(data);
            }
            case TAG_LIST -> {
                byte type = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(in, type));
                list.type = type;
                yield list;
            }
            case TAG_COMPOUND -> {
                CompoundTag tag = new CompoundTag();
                for (byte type; (type = in.readByte()) != TAG_END; ) {
                    String key = in.readUTF();
                    tag.put(key, read(in, type));
                }
                yield tag;
            }
            // Byte-array and long-array tags end here with an IOException in this stub, whereas
            // Minecraft reads them.
            default -> throw new IOException("Unknown or unsupported NBT tag id " + id);
        };
    }

}
