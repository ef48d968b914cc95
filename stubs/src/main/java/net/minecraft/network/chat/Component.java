// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
	static MutableComponent literal(String text) {
		return new MutableComponent(null, text);
	}

	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, null, args);
	}

	static MutableComponent keybind(String name) {
		return new MutableComponent(null, null, name);
	}
}
