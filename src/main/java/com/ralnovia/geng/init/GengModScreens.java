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
import com.ralnovia.geng.world.inventory.CTPGuiMenu;
import com.ralnovia.geng.world.inventory.ChooseFriendGuiMenu;
import com.ralnovia.geng.world.inventory.HaveAChoiceMenu;
import com.ralnovia.geng.world.inventory.LieDetectorLieMenu;
import com.ralnovia.geng.world.inventory.LieDetectorTruthMenu;
import com.ralnovia.geng.world.inventory.MelonStallGuiMenu;
import com.ralnovia.geng.world.inventory.PinxiLotteryBoxGuiMenu;
import com.ralnovia.geng.world.inventory.PolarBearLocationMenu;
import com.ralnovia.geng.world.inventory.PxxCraftMenu;
import com.ralnovia.geng.world.inventory.PxxExchangeGuiMenu;

import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only subscriber on the mod bus, because screens exist only on the client and this event
 * is posted on the mod bus.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GengModScreens {

    /**
     * Each menu type from GengModMenus that should open a GUI needs its own registration here, or
     * the client shows no screen for it.
     */
    @SubscribeEvent
    public static void clientLoad(RegisterMenuScreensEvent event) {
        // The raw MenuType casts let every lambda share one shape. Each lambda's cast must match
        // the menu type registered alongside it, or opening that menu throws ClassCastException.
        event.register(
                (MenuType) GengModMenus.MELON_STALL_GUI.get(),
                (menu, inventory, name) -> new MelonStallGuiScreen((MelonStallGuiMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.LIE_DETECTOR_TRUTH.get(),
                (menu, inventory, name) -> new LieDetectorTruthScreen((LieDetectorTruthMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.LIE_DETECTOR_LIE.get(),
                (menu, inventory, name) -> new LieDetectorLieScreen((LieDetectorLieMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.HAVE_A_CHOICE.get(),
                (menu, inventory, name) -> new HaveAChoiceScreen((HaveAChoiceMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.PINXI_LOTTERY_BOX_GUI.get(),
                (menu, inventory, name) -> new PinxiLotteryBoxGuiScreen((PinxiLotteryBoxGuiMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.PXX_EXCHANGE_GUI.get(),
                (menu, inventory, name) -> new PxxExchangeGuiScreen((PxxExchangeGuiMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.CHOOSE_FRIEND_GUI.get(),
                (menu, inventory, name) -> new ChooseFriendGuiScreen((ChooseFriendGuiMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.PXX_CRAFT.get(),
                (menu, inventory, name) -> new PxxCraftScreen((PxxCraftMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.CTP_GUI.get(),
                (menu, inventory, name) -> new CTPGuiScreen((CTPGuiMenu) menu, inventory, name)
        );
        event.register(
                (MenuType) GengModMenus.POLAR_BEAR_LOCATION.get(),
                (menu, inventory, name) -> new PolarBearLocationScreen((PolarBearLocationMenu) menu, inventory, name)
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
