/*
 * Carries a text message from the server and shows it on the client as an alert screen. The codec
 * writes one string of at most 32767 characters. The handler acts only on clientbound packets and
 * swaps the screen on the main thread. The alert's button closes it by setting the screen to null.
 * Registration with GengMod happens during common setup.
 */
package com.ralnovia.geng.network;

import com.ralnovia.geng.GengMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record ShowPopupPacket(String message) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShowPopupPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("geng", "show_popup"));

    /**
     * Both directions cap the string at 32767 characters, and a longer message fails to encode.
     */
    public static final StreamCodec<FriendlyByteBuf, ShowPopupPacket> STREAM_CODEC = StreamCodec.of((buf, packet) -> buf.writeUtf(packet.message, 32767),
            (buf) -> new ShowPopupPacket(buf.readUtf(32767)));

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(final ShowPopupPacket message, final IPayloadContext context) {
        if (context.flow() == PacketFlow.CLIENTBOUND) {
            // The message becomes the alert's title, with an empty body.
            context.enqueueWork(() -> Minecraft.getInstance()
                    .setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(null), Component.literal(message.message), Component.empty())));
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        GengMod.addNetworkMessage(TYPE, STREAM_CODEC, ShowPopupPacket::handleData);
    }
}
