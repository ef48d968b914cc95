/*
 * Builds HUD text from the bargaining progress stored on the main-hand item, or returns an empty
 * string when there is no player. A missing custom data component or key reads as 0.0, so an
 * ordinary item shows progress 0.
 */
package com.ralnovia.geng.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;

public class BargainingProgressTxt2Procedure {
	public static String execute(Player entity) {
		if (entity == null)
			return "";
		double progress = entity.getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("BargainingProgress");
		return Component.translatable("hud.geng.bargain.progress", progress).getString();
	}
}
