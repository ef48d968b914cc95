/*
 * Tells the server whether each client's selected language is Chinese, so the flag can be stored
 * per player. On the client, LanguageSender checks after every client tick and sends a one-boolean
 * payload when the local player object or the Chinese status changes. On the server, handleData
 * queues work on the main thread that stores the flag in ChineseFlyHandler under the player's
 * UUID. The payload type and codec are registered with GengMod during common setup.
 */
package com.ralnovia.geng.network;

import com.ralnovia.geng.GengMod;
import com.ralnovia.geng.event.ChineseFlyHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record ChineseFlyLanguagePacket(boolean isChinese) implements CustomPacketPayload {
    /**
     * This id identifies the payload on the wire and must be registered the same way on both
     * sides.
     */
    public static final Type<ChineseFlyLanguagePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("geng", "chinese_fly_language"));
    /**
     * The codec encodes and decodes a single boolean, so both ends read exactly one byte of
     * content.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChineseFlyLanguagePacket> STREAM_CODEC = StreamCodec
        .of(
            (RegistryFriendlyByteBuf buffer, ChineseFlyLanguagePacket message) -> buffer.writeBoolean(message.isChinese),
            buffer -> new ChineseFlyLanguagePacket(buffer.readBoolean())
        );

    @Override
    public Type<ChineseFlyLanguagePacket> type() {
        return TYPE;
    }

    public static void handleData(final ChineseFlyLanguagePacket message, final IPayloadContext context) {
        // Packets arriving on the client are ignored, so only client-to-server reports are acted
        // on.
        if (context.flow() == PacketFlow.SERVERBOUND) {
            context.enqueueWork(() -> {
                Player player = context.player();
                if (player instanceof ServerPlayer) {
                    ChineseFlyHandler.setPlayerChinese(player.getUUID(), message.isChinese);
                }
            }).exceptionally(e -> {
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        GengMod.addNetworkMessage(TYPE, STREAM_CODEC, ChineseFlyLanguagePacket::handleData);
    }

    @EventBusSubscriber(value = Dist.CLIENT)
    public static class LanguageSender {
        /**
         * This holds the last sent state. Because it starts null, the first tick with a player
         * always sends, and a new LocalPlayer, such as after joining a world, sends again.
         */
        private static LocalPlayer lastPlayer;
        private static boolean lastChinese;

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null)
                return;
            // A prefix test counts every Chinese variant, so "zh_cn" and "zh_tw" give true and
            // "en_us" gives false.
            boolean isChinese = mc.getLanguageManager().getSelected().startsWith("zh");
            if (mc.player != lastPlayer || isChinese != lastChinese) {
                lastPlayer = mc.player;
                lastChinese = isChinese;
                PacketDistributor.sendToServer(new ChineseFlyLanguagePacket(isChinese));
            }
        }
    }
}
