/*
 * Holds one string per entity, PutinMode, as a data attachment and copies it from server to
 * client. Server code changes the field and calls syncPlayerVariables, which sends it in a packet;
 * on the client, handleData writes it into the local player's copy. The packet type is queued with
 * GengMod during common setup.
 */
package com.ralnovia.geng.network;

import com.ralnovia.geng.GengMod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class GengModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "geng");
	/**
	 * An entity without the attachment gets a fresh PlayerVariables on its first getData call. No
	 * serializer is set, so the value is not written to save data.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.builder(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		GengMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	public static class PlayerVariables {
		/**
		 * Default value. RussianProportionStartProcedure treats it, like any unrecognised string,
		 * as normal scale.
		 */
		public String PutinMode = "reset";

		public void syncPlayerVariables(Entity entity) {
			// Only a server player has a connection to send on; on the client, or for entities
			// that are not players, this does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(PutinMode));
		}
	}

	public record PlayerVariablesSyncMessage(String PutinMode) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("geng", "player_variables_sync"));
		/**
		 * Writes and reads a single UTF string capped at 32767 characters, and both ends use the
		 * same cap.
		 */
		public static final StreamCodec<FriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> buffer.writeUtf(message.PutinMode, 32767),
				buffer -> new PlayerVariablesSyncMessage(buffer.readUtf(32767)));

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Serverbound copies are ignored because the message is registered for both
			// directions. The write is queued onto the main thread instead of running where the
			// packet arrives.
			if (context.flow() == PacketFlow.CLIENTBOUND)
				context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).PutinMode = message.PutinMode);
		}
	}
}
