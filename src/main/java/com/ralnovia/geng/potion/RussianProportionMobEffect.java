/*
 * A neutral status effect that, when it starts on an entity, passes that entity to
 * RussianProportionStartProcedure. The constructor's int sets the effect's color.
 */
package com.ralnovia.geng.potion;

import com.ralnovia.geng.procedures.RussianProportionStartProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class RussianProportionMobEffect extends MobEffect {
	public RussianProportionMobEffect() {
		super(MobEffectCategory.NEUTRAL, -13421773);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		RussianProportionStartProcedure.execute(entity);
	}
}
