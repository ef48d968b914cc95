/*
 * Declares every item of the mod in one deferred register. Plain ids get a bare Item with default
 * properties. Named item classes are built through their no-argument constructors. Each block from
 * GengModBlocks gets a block item under the block's own id. All entries are queued when the class
 * loads and built only when GengMod attaches REGISTRY to the mod event bus.
 */
package com.ralnovia.geng.init;

import com.ralnovia.geng.item.A1Item;
import com.ralnovia.geng.item.CopperCoinItem;
import com.ralnovia.geng.item.GoldCoinItem;
import com.ralnovia.geng.item.PolarBearSaddleItem;
import com.ralnovia.geng.item.PutinItem;
import com.ralnovia.geng.item.RedstapisItem;
import com.ralnovia.geng.item.SilverDollarItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GengModItems {
	/**
	 * Must be attached to the mod bus before any holder below can be resolved; calling get() on a
	 * holder that is not yet bound fails.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("geng");
	/**
	 * registerSimpleItem supplies a plain Item with default Item.Properties, so this entry has no
	 * behaviour of its own beyond being held, stacked and displayed.
	 */
	public static final DeferredItem<Item> HUNDRED_TON_KING = REGISTRY.registerSimpleItem("hundred_ton_king");
	public static final DeferredItem<Item> SUN = REGISTRY.registerSimpleItem("sun");
	/**
	 * Built from GoldCoinItem's constructor passed as a supplier, so any custom behaviour lives in
	 * that class and not in this registration.
	 */
	public static final DeferredItem<Item> GOLD_COIN = REGISTRY.register("gold_coin", GoldCoinItem::new);
	public static final DeferredItem<Item> SILVER_DOLLAR = REGISTRY.register("silver_dollar", SilverDollarItem::new);
	public static final DeferredItem<Item> COPPER_COIN = REGISTRY.register("copper_coin", CopperCoinItem::new);
	public static final DeferredItem<Item> ZI_ER = REGISTRY.registerSimpleItem("zi_er");
	public static final DeferredItem<Item> OIL_BOTTLE = REGISTRY.registerSimpleItem("oil_bottle");
	public static final DeferredItem<Item> ELEGANT_PEOPLE = REGISTRY.registerSimpleItem("elegant_people");
	public static final DeferredItem<Item> DE_HUA = REGISTRY.registerSimpleItem("de_hua");
	/**
	 * Shares its id stem with REDSTAPIS_BLOCK but uses its own item class; the block item with the
	 * block's name is registered further down.
	 */
	public static final DeferredItem<Item> REDSTAPIS = REGISTRY.register("redstapis", RedstapisItem::new);
	public static final DeferredItem<Item> REDSTAPIS_UPGRADE_SMITHING_TEMPLATE = REGISTRY.registerSimpleItem("redstapis_upgrade_smithing_template");
	public static final DeferredItem<Item> THE_CAKE_OF_CAPITAL = REGISTRY.registerSimpleItem("the_cake_of_capital");
	public static final DeferredItem<Item> SLICED_MELON = REGISTRY.registerSimpleItem("sliced_melon");
	public static final DeferredItem<Item> DEEPSEEK = REGISTRY.registerSimpleItem("deepseek");
	/**
	 * The holder is typed as plain Item even though PutinItem builds it, so callers get only the
	 * Item type from this field.
	 */
	public static final DeferredItem<Item> PUTIN = REGISTRY.register("putin", PutinItem::new);
	public static final DeferredItem<Item> CONCERT_TICKET_PURCHASE = REGISTRY.registerSimpleItem("concert_ticket_purchase");
	public static final DeferredItem<Item> POLAR_BEAR_SADDLE = REGISTRY.register("polar_bear_saddle", PolarBearSaddleItem::new);
	public static final DeferredItem<Item> CRASHER = REGISTRY.registerSimpleItem("crasher");
	public static final DeferredItem<Item> CRASHER_PLUS = REGISTRY.registerSimpleItem("crasher_plus");
	/**
	 * Like the other armour- and weapon-named ids that follow, this is a plain Item here; no
	 * equipment slot, defence or attack values come from this line.
	 */
	public static final DeferredItem<Item> BIG_STOMACH_CHESTPLATE = REGISTRY.registerSimpleItem("big_stomach_chestplate");
	public static final DeferredItem<Item> LOW_PROFILE_HACKERS = REGISTRY.registerSimpleItem("low_profile_hackers");
	public static final DeferredItem<Item> KNIFE_OF_HUAQIANG = REGISTRY.registerSimpleItem("knife_of_huaqiang");
	public static final DeferredItem<Item> PINXIXI_MACHETE = REGISTRY.registerSimpleItem("pinxixi_machete");
	public static final DeferredItem<Item> HEADGEAR_HELMET = REGISTRY.registerSimpleItem("headgear_helmet");
	public static final DeferredItem<Item> JIAHAO_HELMET = REGISTRY.registerSimpleItem("jiahao_helmet");
	public static final DeferredItem<Item> JIAHAO_CHESTPLATE = REGISTRY.registerSimpleItem("jiahao_chestplate");
	public static final DeferredItem<Item> JIAHAO_LEGGINGS = REGISTRY.registerSimpleItem("jiahao_leggings");
	public static final DeferredItem<Item> JIAHAO_BOOTS = REGISTRY.registerSimpleItem("jiahao_boots");
	public static final DeferredItem<Item> REDSTAPIS_SWORD = REGISTRY.registerSimpleItem("redstapis_sword");
	/**
	 * Built by A1Item's constructor. Like the other class-based entries, its holder is typed as
	 * Item, so callers must cast to reach subclass methods.
	 */
	public static final DeferredItem<Item> A_1 = REGISTRY.register("a_1", A1Item::new);
	/**
	 * registerSimpleBlockItem reuses the block's registry name, so this item is also melon_stall.
	 * The block holder is resolved only when the item is built, and by then the block registry has
	 * been filled.
	 */
	public static final DeferredItem<BlockItem> MELON_STALL = REGISTRY.registerSimpleBlockItem(GengModBlocks.MELON_STALL);
	public static final DeferredItem<BlockItem> PINXIXI_LOTTERY_BOX = REGISTRY.registerSimpleBlockItem(GengModBlocks.PINXIXI_LOTTERY_BOX);
	public static final DeferredItem<BlockItem> DESK = REGISTRY.registerSimpleBlockItem(GengModBlocks.DESK);
	public static final DeferredItem<BlockItem> ORIENTAL_PEARL_TV_TOWER_BASE = REGISTRY.registerSimpleBlockItem(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_BASE);
	public static final DeferredItem<BlockItem> ORIENTAL_PEARL_TV_TOWER_BASE_LOWER_SPHERE = REGISTRY.registerSimpleBlockItem(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_BASE_LOWER_SPHERE);
	public static final DeferredItem<BlockItem> ORIENTAL_PEARL_TV_TOWER_PILLAR = REGISTRY.registerSimpleBlockItem(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_PILLAR);
	public static final DeferredItem<BlockItem> ORIENTAL_PEARL_TV_TOWER_CORE = REGISTRY.registerSimpleBlockItem(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_CORE);
	public static final DeferredItem<BlockItem> ORIENTAL_PEARL_TV_TOWER_TOP = REGISTRY.registerSimpleBlockItem(GengModBlocks.ORIENTAL_PEARL_TV_TOWER_TOP);
	/**
	 * Each block in GengModBlocks needs one line like this to be obtainable as an item. Without
	 * it, the block can exist in the world but has no item form.
	 */
	public static final DeferredItem<BlockItem> REDSTAPIS_BLOCK = REGISTRY.registerSimpleBlockItem(GengModBlocks.REDSTAPIS_BLOCK);
}
