// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		// Every character counts as 6 pixels, where Minecraft's font measures each glyph.
		int max = Math.max(1, maxWidth / 6);
		for (String rest : text.getString().split("\n")) {
			while (rest.length() > max) {
				int cut = rest.lastIndexOf(' ', max);
				String line = rest.substring(0, cut > 0 ? cut : max);
				lines.add(() -> line);
				rest = rest.substring(line.length()).stripLeading();
			}
			String line = rest;
			lines.add(() -> line);
		}
		return lines;
	}

	public int width(FormattedCharSequence text) {
		return text.getString().length() * 6;
	}
}
