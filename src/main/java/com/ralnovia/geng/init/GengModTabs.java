/*
 * Adds this mod's items and block items to six vanilla creative-mode tabs, and sets up a deferred
 * register for creative tabs under the "geng" namespace. Each time a tab's contents are built, the
 * mod-bus handler matches the tab key against the vanilla keys. It then appends a fixed list of
 * entries in call order. Some entries appear in two tabs: SUN and ZI_ER in ingredients and combat,
 * and DESK in functional and building blocks.
 */
package com.ralnovia.geng.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The contents-building event fires on the mod bus, so the static handler must be subscribed
 * there.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class GengModTabs {
	/**
	 * Entries in this register take effect only once it has been registered with the mod event
	 * bus.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "geng");

	/**
	 * This is called once per tab being built. At most one branch matches, and every other tab,
	 * vanilla or modded, gets nothing from here.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		if (tabData.getTabKey() == CreativeModeTabs.INGREDIENTS) {
			// get() resolves the registered item, which must already be registered by the time tab
			// contents are built.
			tabData.accept(GengModItems.HUNDRED_TON_KING.get());
			tabData.accept(GengModItems.SUN.get());
			tabData.accept(GengModItems.GOLD_COIN.get());
			tabData.accept(GengModItems.SILVER_DOLLAR.get());
			tabData.accept(GengModItems.COPPER_COIN.get());
			tabData.accept(GengModItems.ZI_ER.get());
			tabData.accept(GengModItems.OIL_BOTTLE.get());
			tabData.accept(GengModItems.ELEGANT_PEOPLE.get());
			tabData.accept(GengModItems.DE_HUA.get());
			tabData.accept(GengModItems.REDSTAPIS.get());
			tabData.accept(GengModItems.REDSTAPIS_UPGRADE_SMITHING_TEMPLATE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			tabData.accept(GengModItems.THE_CAKE_OF_CAPITAL.get());
			tabData.accept(GengModItems.SLICED_MELON.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			tabData.accept(GengModItems.DEEPSEEK.get());
			tabData.accept(GengModItems.PUTIN.get());
			tabData.accept(GengModItems.CONCERT_TICKET_PURCHASE.get());
			tabData.accept(GengModItems.POLAR_BEAR_SADDLE.get());
			tabData.accept(GengModItems.CRASHER.get());
			tabData.accept(GengModItems.CRASHER_PLUS.get());
			tabData.accept(GengModItems.BIG_STOMACH_CHESTPLATE.get());
			tabData.accept(GengModItems.LOW_PROFILE_HACKERS.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			tabData.accept(GengModItems.KNIFE_OF_HUAQIANG.get());
			// An item can be accepted by more than one tab, so SUN also shows here after
			// ingredients.
			tabData.accept(GengModItems.SUN.get());
			tabData.accept(GengModItems.PINXIXI_MACHETE.get());
			tabData.accept(GengModItems.ZI_ER.get());
			tabData.accept(GengModItems.HEADGEAR_HELMET.get());
			tabData.accept(GengModItems.JIAHAO_HELMET.get());
			tabData.accept(GengModItems.JIAHAO_CHESTPLATE.get());
			tabData.accept(GengModItems.JIAHAO_LEGGINGS.get());
			tabData.accept(GengModItems.JIAHAO_BOOTS.get());
			tabData.accept(GengModItems.REDSTAPIS_SWORD.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
			// Blocks are added through their item form from asItem(). DESK is added again under
			// building blocks.
			tabData.accept(GengModBlocks.MELON_STALL.get().asItem());
			tabData.accept(GengModBlocks.PINXIXI_LOTTERY_BOX.get().asItem());
			tabData.accept(GengModBlocks.DESK.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
			tabData.accept(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_BASE.get().asItem());
			tabData.accept(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_BASE_LOWER_SPHERE.get().asItem());
			tabData.accept(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_PILLAR.get().asItem());
			tabData.accept(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_CORE.get().asItem());
			tabData.accept(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_TOP.get().asItem());
			tabData.accept(GengModBlocks.DESK.get().asItem());
			tabData.accept(GengModBlocks.REDSTAPIS_BLOCK.get().asItem());
		}
	}
}
