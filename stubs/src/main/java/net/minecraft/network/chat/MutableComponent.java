// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String key;
	private final String text;
	private final Object[] args;

	MutableComponent(String key, String text, Object... args) {
		this.key = key;
		this.text = text;
		this.args = args;
	}

	/**
	 * The format is ignored here; Minecraft's withStyle applies it to the style.
	 */
	public MutableComponent withStyle(ChatFormatting format) {
		return this;
	}

	@Override
	public String getString() {
		if (text != null)
			return text;
		if (key == null)
			return KeyMapping.nameOf((String) args[0]);
		return String.format(Language.getInstance().getOrDefault(key), Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
	}
}
