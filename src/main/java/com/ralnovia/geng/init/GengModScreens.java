/*
 * Links each custom menu type from GengModMenus to the client screen class that draws it, during
 * the client-side screen registration event. The handler sits on the mod bus, so it runs once
 * while the game loads, before any of these menus can be opened. Each factory gets the menu
 * instance, the player inventory and the title, and passes them straight to the matching screen
 * constructor. The nested ScreenAccessor interface gives screens a shared method for taking menu
 * state updates addressed by a type number and a key name.
 */
package com.ralnovia.geng.init;

import com.ralnovia.geng.client.gui.CTPGuiScreen;
import com.ralnovia.geng.client.gui.ChooseFriendGuiScreen;
import com.ralnovia.geng.client.gui.HaveAChoiceScreen;
import com.ralnovia.geng.client.gui.LieDetectorLieScreen;
import com.ralnovia.geng.client.gui.LieDetectorTruthScreen;
import com.ralnovia.geng.client.gui.MelonStallGuiScreen;
import com.ralnovia.geng.client.gui.PinxiLotteryBoxGuiScreen;
import com.ralnovia.geng.client.gui.PolarBearLocationScreen;
import com.ralnovia.geng.client.gui.PxxCraftScreen;
import com.ralnovia.geng.client.gui.PxxExchangeGuiScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * value = Dist.CLIENT keeps this class from being loaded on a dedicated server, where these client
 * screen classes are not available.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GengModScreens {

    /**
     * Each menu type is read with get(), so its deferred registration must already be complete
     * when this event fires.
     */
    @SubscribeEvent
    public static void clientLoad(RegisterMenuScreensEvent event) {
        // The factory lambda runs each time this menu is opened on the client, so every opening
        // builds a fresh screen object.
        event.register(
                GengModMenus.MELON_STALL_GUI.get(),
                (menu, inventory, name) -> new MelonStallGuiScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.LIE_DETECTOR_TRUTH.get(),
                (menu, inventory, name) -> new LieDetectorTruthScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.LIE_DETECTOR_LIE.get(),
                (menu, inventory, name) -> new LieDetectorLieScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.HAVE_A_CHOICE.get(),
                (menu, inventory, name) -> new HaveAChoiceScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.PINXI_LOTTERY_BOX_GUI.get(),
                (menu, inventory, name) -> new PinxiLotteryBoxGuiScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.PXX_EXCHANGE_GUI.get(),
                (menu, inventory, name) -> new PxxExchangeGuiScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.CHOOSE_FRIEND_GUI.get(),
                (menu, inventory, name) -> new ChooseFriendGuiScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.PXX_CRAFT.get(),
                (menu, inventory, name) -> new PxxCraftScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.CTP_GUI.get(),
                (menu, inventory, name) -> new CTPGuiScreen(menu, inventory, name)
        );
        event.register(
                GengModMenus.POLAR_BEAR_LOCATION.get(),
                (menu, inventory, name) -> new PolarBearLocationScreen(menu, inventory, name)
        );
    }

    /**
     * 扩展screen类的接口，用于更新菜单状态
     */
    public interface ScreenAccessor {
        /**
         * 更新菜单状态
         * @param type 状态类型
         * @param key 键名
         * @param value 值
         */
        void updateMenuState(int type, String key, Object value);
    }
}
