/*
 * Sets a living entity's base scale from its PutinMode attachment: short gives 0.5, tall gives
 * 2.0, and any other value gives 1.0. A non-player gets the default reset value on first read, so
 * its scale becomes 1.0.
 */
package com.ralnovia.geng.procedures;

import com.ralnovia.geng.network.GengModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class RussianProportionStartProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity _livingEntity))
			return;
		String mode = entity.getData(GengModVariables.PLAYER_VARIABLES).PutinMode;
		_livingEntity.getAttribute(Attributes.SCALE).setBaseValue(mode.equals("short") ? 0.5 : mode.equals("tall") ? 2.0 : 1.0);
	}
}
