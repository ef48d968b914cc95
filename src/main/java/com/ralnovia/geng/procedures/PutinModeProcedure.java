/*
 * Advances the player's PutinMode string one step per call, from "reset" to "short" to "tall" and
 * back to "reset", storing and syncing each new value. Any value other than "reset" or "short",
 * unknown strings included, restarts the cycle at "reset". Afterwards a living entity swings its
 * main hand.
 */
package com.ralnovia.geng.procedures;

import com.ralnovia.geng.network.GengModVariables;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PutinModeProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getData(GengModVariables.PLAYER_VARIABLES)).PutinMode.equals("reset")) {
			if ((Object) entity.getData(GengModVariables.PLAYER_VARIABLES) instanceof GengModVariables.PlayerVariables _vars) {
				_vars.PutinMode = "short";
				_vars.syncPlayerVariables(entity);
			}
		} else if ((entity.getData(GengModVariables.PLAYER_VARIABLES)).PutinMode.equals("short")) {
			if ((Object) entity.getData(GengModVariables.PLAYER_VARIABLES) instanceof GengModVariables.PlayerVariables _vars) {
				_vars.PutinMode = "tall";
				_vars.syncPlayerVariables(entity);
			}
		} else {
			if ((Object) entity.getData(GengModVariables.PLAYER_VARIABLES) instanceof GengModVariables.PlayerVariables _vars) {
				_vars.PutinMode = "reset";
				_vars.syncPlayerVariables(entity);
			}
		}
		if (entity instanceof LivingEntity _entity)
			_entity.swing(InteractionHand.MAIN_HAND, true);
	}
}
