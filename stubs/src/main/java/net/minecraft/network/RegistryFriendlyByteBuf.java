// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer of var ints.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    /**
     * Var ints of any length are read here, unlike Minecraft, which throws past five bytes.
     */
    public int readVarInt() {
        byte[] bytes = written.toByteArray();
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = bytes[readerIndex++];
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }
}
