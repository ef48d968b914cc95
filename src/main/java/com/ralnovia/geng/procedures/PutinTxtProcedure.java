/*
 * Builds a two-line item description from translation keys: a click hint, then a mode label, the
 * §5 colour code and the text for the player's PutinMode. A mode other than "reset", "short" or
 * "tall" is first rewritten to "reset" and synced, so the last key always ends in one of those
 * three. A null entity yields an empty string.
 */
package com.ralnovia.geng.procedures;

import com.ralnovia.geng.network.GengModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class PutinTxtProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getData(GengModVariables.PLAYER_VARIABLES)).PutinMode.equals("reset")
				|| (entity.getData(GengModVariables.PLAYER_VARIABLES)).PutinMode.equals("short")
				|| (entity.getData(GengModVariables.PLAYER_VARIABLES)).PutinMode.equals("tall")) {
		} else {
			if ((Object) entity.getData(GengModVariables.PLAYER_VARIABLES) instanceof GengModVariables.PlayerVariables _vars) {
				_vars.PutinMode = "reset";
				_vars.syncPlayerVariables(entity);
			}
		}
		return Component.translatable("item.geng.putin.description.click").getString() + "\n"
				+ Component.translatable("item.geng.putin.description.mode").getString() + "§5"
				+ Component.translatable("item.geng.putin.description." + (entity.getData(GengModVariables.PLAYER_VARIABLES)).PutinMode).getString();
	}
}
