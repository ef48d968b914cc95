/*
 * Removes flight from a player in survival or adventure mode, and onUpdateAbilities sends the
 * change to the client; creative and spectator players keep their flight.
 */
package com.ralnovia.geng.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HackerStopProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.getAbilities().instabuild && !_player.isSpectator()) {
			_player.getAbilities().mayfly = false;
			_player.getAbilities().flying = false;
			_player.onUpdateAbilities();
		}
	}
}
