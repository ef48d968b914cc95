/*
 * Registers one menu type for each GUI container of the mod. Each type wraps the menu's
 * three-argument constructor with IMenuTypeExtension.create, so a server can open the menu with an
 * extra data buffer, which the client receives and passes to the same constructor. The menu
 * classes in turn read their own holder from here in their super call, so a type must be
 * registered before its menu can be built.
 */
package com.ralnovia.geng.init;

import com.ralnovia.geng.world.inventory.MelonStallGuiMenu;
import com.ralnovia.geng.world.inventory.LieDetectorTruthMenu;
import com.ralnovia.geng.world.inventory.LieDetectorLieMenu;
import com.ralnovia.geng.world.inventory.HaveAChoiceMenu;
import com.ralnovia.geng.world.inventory.PinxiLotteryBoxGuiMenu;
import com.ralnovia.geng.world.inventory.PxxExchangeGuiMenu;
import com.ralnovia.geng.world.inventory.ChooseFriendGuiMenu;
import com.ralnovia.geng.world.inventory.PxxCraftMenu;
import com.ralnovia.geng.world.inventory.CTPGuiMenu;
import com.ralnovia.geng.world.inventory.PolarBearLocationMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GengModMenus {
	/**
	 * Menu types are stored in the vanilla MENU registry under the geng namespace; GengMod
	 * attaches this register to the mod bus.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "geng");
	/**
	 * The lambda runs only during registration. This avoids resolving MelonStallGuiMenu's
	 * constructor, and that constructor's own get() call on this holder, while the class is
	 * loading.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<MelonStallGuiMenu>> MELON_STALL_GUI = REGISTRY.register("melon_stall_gui", () -> IMenuTypeExtension.create(MelonStallGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<LieDetectorTruthMenu>> LIE_DETECTOR_TRUTH = REGISTRY.register("lie_detector_truth", () -> IMenuTypeExtension.create(LieDetectorTruthMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<LieDetectorLieMenu>> LIE_DETECTOR_LIE = REGISTRY.register("lie_detector_lie", () -> IMenuTypeExtension.create(LieDetectorLieMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<HaveAChoiceMenu>> HAVE_A_CHOICE = REGISTRY.register("have_a_choice", () -> IMenuTypeExtension.create(HaveAChoiceMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<PinxiLotteryBoxGuiMenu>> PINXI_LOTTERY_BOX_GUI = REGISTRY.register("pinxi_lottery_box_gui", () -> IMenuTypeExtension.create(PinxiLotteryBoxGuiMenu::new));
	/**
	 * The id and the class name differ in form, and both are used as written; the client screen is
	 * paired with the menu through this holder.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<PxxExchangeGuiMenu>> PXX_EXCHANGE_GUI = REGISTRY.register("pxx_exchange_gui", () -> IMenuTypeExtension.create(PxxExchangeGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<ChooseFriendGuiMenu>> CHOOSE_FRIEND_GUI = REGISTRY.register("choose_friend_gui", () -> IMenuTypeExtension.create(ChooseFriendGuiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<PxxCraftMenu>> PXX_CRAFT = REGISTRY.register("pxx_craft", () -> IMenuTypeExtension.create(PxxCraftMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<CTPGuiMenu>> CTP_GUI = REGISTRY.register("ctp_gui", () -> IMenuTypeExtension.create(CTPGuiMenu::new));
	/**
	 * Adding a menu needs a line here plus a constructor with the (int, Inventory,
	 * RegistryFriendlyByteBuf) shape that create expects.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<PolarBearLocationMenu>> POLAR_BEAR_LOCATION = REGISTRY.register("polar_bear_location", () -> IMenuTypeExtension.create(PolarBearLocationMenu::new));
}
