/*
 * Draws a panel describing the redstapis sword's current ability while the local player holds that
 * sword in the main hand. It reads an "Ability" number from the stack's custom data and clamps it
 * to 1..3. From that it picks translated name and info texts, and the info text is split into
 * rows. Layout, wrapping and the key hint follow the same steps as the bargain overlay, with a
 * magenta border and a cyan ability-name row. A static visible flag, separate from the other
 * overlay's flag, turns the panel off.
 */
package com.ralnovia.geng.client.screens;

import com.ralnovia.geng.init.GengModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 客户端：手持 redstapis_sword 时，在准星右下方显示当前能力（左对齐、多行、自动换行、可关闭）。
 * 显示物品名、能力 name 与 info。
 */
@EventBusSubscriber(Dist.CLIENT)
public class RedstapisSwordHudOverlay {

	/**
	 * Client-wide switch; while false, onRenderGui returns before touching the item.
	 */
	private static boolean visible = true;

	public static boolean isVisible() {
		return visible;
	}

	public static void setVisible(boolean value) {
		visible = value;
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Pre event) {
		Minecraft mc = Minecraft.getInstance();
		Player player = mc.player;
		if (player == null || !visible)
			return;

		ItemStack mainHand = player.getMainHandItem();
		if (mainHand.getItem() != GengModItems.REDSTAPIS_SWORD.get())
			return;

		// A stack without custom data falls back to CustomData.EMPTY, so a missing "Ability" key
		// reads as 0 and the clamp below turns it into 1.
		CompoundTag nbt = mainHand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// The cast truncates, so 2.7 becomes 2; together with the clamp, 5 becomes 3 and 0 or
		// negatives become 1.
		int abilityLevel = (int) nbt.getDouble("Ability");
		if (abilityLevel < 1)
			abilityLevel = 1;
		if (abilityLevel > 3)
			abilityLevel = 3;

		Component titleComp = Component.translatable("item.geng.redstapis_sword");
		// Keys are built from the clamped level, so only the .1., .2. and .3. name and info keys
		// are ever looked up.
		Component nameComp = Component.translatable("hud.geng.redstapis.ability." + abilityLevel + ".name");
		Component infoComp = Component.translatable("hud.geng.redstapis.ability." + abilityLevel + ".info");

		GuiGraphics gui = event.getGuiGraphics();
		Font font = mc.font;

		List<Component> lines = new ArrayList<>();
		lines.add(titleComp);
		lines.add(nameComp);
		// The translation is resolved to plain text here. Literal backslash-n sequences in the
		// language entry become real newlines, so one entry can span several rows. Rows rebuilt as
		// literals lose any styling the translation had.
		String infoStr = infoComp.getString().replace("\\n", "\n");
		if (!infoStr.isEmpty()) {
			for (String part : infoStr.split("\n")) {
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
			// The row index picks the colour: 0 is the item title, 1 the ability name, and every
			// info row is white.
			int color;
			if (i == 0)
				color = 0xFFFFAA00; // 物品名：橙金色
			else if (i == 1)
				color = 0xFF55FFFF; // 能力名：青色
			else
				color = 0xFFFFFFFF;
			// font.split breaks a row into as many pieces as maxTextWidth needs; all pieces keep
			// the colour chosen above.
			List<FormattedCharSequence> split = font.split(ft, maxTextWidth);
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

		// The box is sized to the widest wrapped piece, so a long info line widens it up to the
		// 220-pixel cap plus padding.
		int boxWidth = textWidth + pad * 2;
		int boxHeight = wrappedLines.size() * lineH + pad * 2;

		gui.fill(x, y, x + boxWidth, y + boxHeight, 0x90000000);
		// Magenta border; the background and strip placement match the bargain panel.
		int border = 0xFFFF55FF;
		gui.fill(x, y, x + boxWidth, y + 1, border);
		gui.fill(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, border);
		gui.fill(x, y, x + 1, y + boxHeight, border);
		gui.fill(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, border);

		int textX = x + pad;
		int textY = y + pad - 1;
		for (int i = 0; i < wrappedLines.size(); i++) {
			gui.drawString(font, wrappedLines.get(i), textX, textY + i * lineH, lineColors.get(i), true);
		}

		// The hint names the same key binding as the bargain panel, so one key label appears under
		// both panels.
		Component hintComp = Component
				.translatable("hud.geng.hint.close", Component.keybind("key.geng.redstapis_hud_toggle"))
				.withStyle(ChatFormatting.ITALIC);
		List<FormattedCharSequence> hintWrapped = font.split(hintComp, maxTextWidth);
		int hintY = y + boxHeight + 2;
		for (int i = 0; i < hintWrapped.size(); i++) {
			gui.drawString(font, hintWrapped.get(i), textX, hintY + i * lineH, 0xFFAAAAAA, true);
		}
	}
}
