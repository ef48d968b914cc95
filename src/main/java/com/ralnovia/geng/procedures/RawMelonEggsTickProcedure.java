/*
 * Each call turns the entity's eyes toward a point offset from (x, y, z) by a random amount
 * between -2 and 2 on each axis, using a fresh RandomSource per axis; a null entity is ignored.
 */
package com.ralnovia.geng.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class RawMelonEggsTickProcedure {
	public static void execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((x + Mth.nextDouble(RandomSource.create(), -2, 2)), (y + Mth.nextDouble(RandomSource.create(), -2, 2)),
				(z + Mth.nextDouble(RandomSource.create(), -2, 2))));
	}
}
