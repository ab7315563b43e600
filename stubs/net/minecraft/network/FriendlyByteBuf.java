// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer with variable-length ints.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public FriendlyByteBuf writeVarInt(int value) { VarInt.write(this, value); return this; }

    public int readVarInt() { return VarInt.read(this); }
}
