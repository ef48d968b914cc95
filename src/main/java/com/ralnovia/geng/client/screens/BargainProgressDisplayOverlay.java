/*
 * Draws a panel to the lower right of the screen centre while the local player holds the pinxixi
 * machete in the main hand. The panel shows the item title and then the lines returned by
 * BargainingProgressTxt2Procedure. On each GUI render it builds the lines and wraps them to a
 * clamped width, then sizes a translucent box from the widest wrapped line. It draws the box, its
 * orange border and the text, then an italic grey hint naming the toggle key under the box. The
 * static visible flag suppresses all of this until it is set back to true.
 */
package com.ralnovia.geng.client.screens;

import com.ralnovia.geng.init.GengModItems;
import com.ralnovia.geng.procedures.BargainingProgressTxt2Procedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 手持 pinxixi_machete 时，在准星右下方显示砍价进度的 HUD（左对齐、自动换行、可关闭）。
 */
@EventBusSubscriber(Dist.CLIENT)
public class BargainProgressDisplayOverlay {

	/**
	 * One flag for the whole client, not per player; while it is false the handler returns before
	 * reading any item or text.
	 */
	private static boolean visible = true;

	public static boolean isVisible() {
		return visible;
	}

	public static void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * HIGH priority makes this listener run before normal-priority listeners of the same event.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		Minecraft mc = Minecraft.getInstance();
		Player player = mc.player;
		if (player == null || !visible)
			return;
		ItemStack mainHand = player.getMainHandItem();
		if (mainHand.getItem() != GengModItems.PINXIXI_MACHETE.get())
			return;
		// The text may hold several lines joined by newlines; each non-empty segment becomes its
		// own row, so blank segments never produce empty rows.
		String progressText = BargainingProgressTxt2Procedure.execute(player);
		GuiGraphics gui = event.getGuiGraphics();
		Font font = mc.font;

		List<Component> lines = new ArrayList<>();
		lines.add(Component.translatable("item.geng.pinxixi_machete"));
		if (!progressText.isEmpty()) {
			for (String part : progressText.split("\n")) {
				if (!part.isEmpty())
					lines.add(Component.literal(part));
			}
		}

		final int pad = 6;
		final int lineH = 10;
		final int rightMargin = 4;

		int cx = gui.guiWidth() / 2;
		int cy = gui.guiHeight() / 2;
		int x = cx + 8;
		int y = cy + 8;
		// Space left between the panel's left edge and the screen edge after both paddings and the
		// margin, clamped to 40..220. Example: guiWidth 480 gives x 248 and 480-248-12-4 = 216,
		// which is kept; guiWidth 100 gives 26, raised to 40, so the panel can run past the edge.
		int maxTextWidth = gui.guiWidth() - x - pad * 2 - rightMargin;
		if (maxTextWidth > 220)
			maxTextWidth = 220;
		if (maxTextWidth < 40)
			maxTextWidth = 40;

		List<FormattedCharSequence> wrappedLines = new ArrayList<>();
		List<Integer> lineColors = new ArrayList<>();
		int textWidth = 0;
		for (int i = 0; i < lines.size(); i++) {
			FormattedText ft = lines.get(i);
			// Only the title row is orange. Every wrapped piece takes its source line's colour, so
			// lineColors stays index-parallel to wrappedLines.
			int color = i == 0 ? 0xFFFFAA00 : 0xFFFFFFFF;
			List<FormattedCharSequence> split = font.split(ft, maxTextWidth);
			// If split returns nothing, an EMPTY sequence still reserves a row so the box height
			// counts the line.
			if (split.isEmpty()) {
				wrappedLines.add(FormattedCharSequence.EMPTY);
				lineColors.add(color);
			} else {
				for (FormattedCharSequence fc : split) {
					wrappedLines.add(fc);
					lineColors.add(color);
					int w = font.width(fc);
					if (w > textWidth)
						textWidth = w;
				}
			}
		}

		// Width comes from the widest wrapped piece plus padding on both sides; height is 10 per
		// row plus padding, e.g. 3 rows give 30+12 = 42.
		int boxWidth = textWidth + pad * 2;
		int boxHeight = wrappedLines.size() * lineH + pad * 2;

		// The translucent fill comes first; the four 1-pixel border strips are drawn over its
		// outer edge, inside the box.
		gui.fill(x, y, x + boxWidth, y + boxHeight, 0x90000000);
		int border = 0xFFFFAA00;
		gui.fill(x, y, x + boxWidth, y + 1, border);
		gui.fill(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, border);
		gui.fill(x, y, x + 1, y + boxHeight, border);
		gui.fill(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, border);

		int textX = x + pad;
		// Starting one pixel above the padding leaves room for the text shadow at the bottom.
		int textY = y + pad - 1;
		for (int i = 0; i < wrappedLines.size(); i++) {
			gui.drawString(font, wrappedLines.get(i), textX, textY + i * lineH, lineColors.get(i), true);
		}

		Component hintComp = Component
				.translatable("hud.geng.hint.close", Component.keybind("key.geng.redstapis_hud_toggle"))
				.withStyle(ChatFormatting.ITALIC);
		// The hint uses the same wrap width and starts 2 pixels below the box, but it is not
		// counted in the box size, so it has no background.
		List<FormattedCharSequence> hintWrapped = font.split(hintComp, maxTextWidth);
		int hintY = y + boxHeight + 2;
		for (int i = 0; i < hintWrapped.size(); i++) {
			gui.drawString(font, hintWrapped.get(i), textX, hintY + i * lineH, 0xFFAAAAAA, true);
		}
	}
}
