// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
	private final int width;
	private final int height;
	public final List<int[]> fills = new ArrayList<>();
	public final List<String> strings = new ArrayList<>();

	public GuiGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	/**
	 * Only records the call and draws nothing, unlike Minecraft, which renders it.
	 */
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		fills.add(new int[] {minX, minY, maxX, maxY, color});
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
		strings.add(text.getString());
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		FormattedCharSequence line = text::getString;
		return drawString(font, line, x, y, color, dropShadow);
	}
}
