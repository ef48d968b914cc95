package com.ralnovia.geng.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ShowPopupPacket(String message) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShowPopupPacket> TYPE = new CustomPacketPayload.Type(ResourceLocation.fromNamespaceAndPath("geng", "show_popup"));

    /**
     * Both directions cap the text at 32767 characters; writeUtf throws when encoding a longer
     * message.
     */
    public static final StreamCodec<FriendlyByteBuf, ShowPopupPacket> STREAM_CODEC = StreamCodec.of((buf, packet) -> buf.writeUtf(packet.message, 32767),
            (buf) -> new ShowPopupPacket(buf.readUtf(32767)));

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
