// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import standin.Host;

public class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		Player client = Minecraft.getInstance().player;
		Host.level.players().stream().filter(p -> p.getUUID().equals(client.getUUID())).findFirst().ifPresent(p -> deliver(payload, PacketFlow.SERVERBOUND, p));
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		Player client = Minecraft.getInstance().player;
		// The payload is dropped unless the player is the local client, where NeoForge sends to
		// any connected player.
		if (client != null && client.getUUID().equals(player.getUUID()))
			deliver(payload, PacketFlow.CLIENTBOUND, client);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void deliver(CustomPacketPayload payload, PacketFlow flow, Player player) {
		PayloadRegistrar.Registration registration = PayloadRegistrar.PAYLOADS.get(payload.type());
		if (registration == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		registration.codec().encode(buffer, payload);
		// The handler runs at once on this thread with a new Connection, not after a network send.
		registration.handler().handle(registration.codec().decode(buffer), new Context(flow, player, new Connection()));
	}

	private record Context(PacketFlow flow, Player player, Connection connection) implements IPayloadContext {
	}
}
