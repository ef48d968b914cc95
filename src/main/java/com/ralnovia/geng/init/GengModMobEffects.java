/*
 * Registers the mod's four status effects in the vanilla mob effect registry under geng. Each
 * supplier builds its effect class only when the register is processed on the mod bus.
 */
package com.ralnovia.geng.init;

import com.ralnovia.geng.potion.RussianProportionMobEffect;
import com.ralnovia.geng.potion.TastingMobEffect;
import com.ralnovia.geng.potion.TheGraceOfTheSnowKingMobEffect;
import com.ralnovia.geng.potion.WishingYouProsperityMobEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GengModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "geng");
	/**
	 * The holder is typed as plain MobEffect, so code that needs the subclass must cast. The
	 * holder itself can be passed wherever a Holder of MobEffect is expected when applying the
	 * effect.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> RUSSIAN_PROPORTION = REGISTRY.register("russian_proportion", () -> new RussianProportionMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> TASTING = REGISTRY.register("tasting", () -> new TastingMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> THE_GRACE_OF_THE_SNOW_KING = REGISTRY.register("the_grace_of_the_snow_king", () -> new TheGraceOfTheSnowKingMobEffect());
	public static final DeferredHolder<MobEffect, MobEffect> WISHING_YOU_PROSPERITY = REGISTRY.register("wishing_you_prosperity", () -> new WishingYouProsperityMobEffect());
}
