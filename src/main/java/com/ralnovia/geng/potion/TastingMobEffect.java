package com.ralnovia.geng.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * A neutral status effect with no behavior of its own beyond its color.
 */
public class TastingMobEffect extends MobEffect {
	public TastingMobEffect() {
		super(MobEffectCategory.NEUTRAL, -10524253);
	}
}
