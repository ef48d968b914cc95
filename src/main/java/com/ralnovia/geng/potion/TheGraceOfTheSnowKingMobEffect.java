package com.ralnovia.geng.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * A harmful-category status effect with no behavior of its own beyond its color.
 */
public class TheGraceOfTheSnowKingMobEffect extends MobEffect {
	public TheGraceOfTheSnowKingMobEffect() {
		super(MobEffectCategory.HARMFUL, -2874332);
	}
}
