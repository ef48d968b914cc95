/*
 * Registers a client key (default K) that toggles two HUD overlays together. The outer class
 * registers the mapping on the mod event bus, and the nested listener checks it after each client
 * tick while no screen is open.
 */
package com.ralnovia.geng.client;

import com.ralnovia.geng.client.screens.BargainProgressDisplayOverlay;
import com.ralnovia.geng.client.screens.RedstapisSwordHudOverlay;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RedstapisHudKeyMapping {

    public static final KeyMapping TOGGLE_HUD = new KeyMapping(
            "key.geng.redstapis_hud_toggle",
            GLFW.GLFW_KEY_K,
            "key.categories.geng"
    );

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_HUD);
    }

    @EventBusSubscriber(value = Dist.CLIENT)
    public static class KeyEventListener {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // 只在游戏内处理（非GUI打开时）
            if (Minecraft.getInstance().screen != null) return;

            // Each pass handles one queued press, so two presses in one tick toggle twice and
            // leave the HUDs unchanged.
            while (TOGGLE_HUD.consumeClick()) {
                // 统一控制：切换两个HUD
                boolean newVisible = !RedstapisSwordHudOverlay.isVisible();
                RedstapisSwordHudOverlay.setVisible(newVisible);
                BargainProgressDisplayOverlay.setVisible(newVisible);
            }
        }
    }
}
