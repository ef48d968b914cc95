// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
	private final ByteBuffer data = ByteBuffer.allocate(1 << 17);
	private int readerIndex;

	public FriendlyByteBuf writeBoolean(boolean value) {
		data.put((byte) (value ? 1 : 0));
		return this;
	}

	public boolean readBoolean() {
		return data.get(readerIndex++) != 0;
	}

	public FriendlyByteBuf writeUtf(String string, int maxLength) {
		if (string.length() > maxLength)
			throw new IllegalArgumentException("String too big: " + string.length());
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		// Prefixes a four-byte int length, where Minecraft writes a VarInt.
		data.putInt(bytes.length).put(bytes);
		return this;
	}

	public String readUtf(int maxLength) {
		int length = data.getInt(readerIndex);
		String string = new String(data.array(), readerIndex + 4, length, StandardCharsets.UTF_8);
		readerIndex += 4 + length;
		if (string.length() > maxLength)
			throw new IllegalStateException("String too big: " + string.length());
		return string;
	}
}
