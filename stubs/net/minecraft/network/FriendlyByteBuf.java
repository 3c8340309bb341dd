// Stand-in for Minecraft.
package net.minecraft.network;

import java.io.*;

import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

/**
 * Built on byte-array streams and Java-serialized stacks, unlike Minecraft's, which wraps a Netty
 * buffer.
 */
public class FriendlyByteBuf extends ByteArrayOutputStream {
    private final ByteArrayInputStream read;

    public FriendlyByteBuf(byte[] data) {
        read = new ByteArrayInputStream(data);
    }

    public FriendlyByteBuf() {
        read = null;
    }

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            write(value & 0x7F | 0x80);
        }
        write(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0, next = 0x80; (next & 0x80) != 0; shift += 7) {
            next = read.read();
            value |= (next & 0x7F) << shift;
        }
        return value;
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        try (ObjectOutputStream out = new ObjectOutputStream(this)) {
            out.writeObject(stack.m_41739_(new CompoundTag()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public ItemStack m_130267_() {
        try {
            return ItemStack.m_41712_((CompoundTag) new ObjectInputStream(read).readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
