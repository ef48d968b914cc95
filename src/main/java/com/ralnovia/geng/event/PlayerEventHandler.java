/*
 * Hands each logged-in player to DateCheckManager.checkOnWorldEnter, but only when the player
 * entity is a ServerPlayer.
 */
package com.ralnovia.geng.event;

import com.ralnovia.geng.util.DateCheckManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * With no bus given, this static handler subscribes to the default game event bus.
 */
@EventBusSubscriber
public class PlayerEventHandler {
    
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Non-server player entities are skipped, since checkOnWorldEnter takes a ServerPlayer.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // 检查是否需要特殊处理玩家进入世界
            DateCheckManager.checkOnWorldEnter(serverPlayer);
        }
    }
}
