/*
 * Sets up the mod. The constructor attaches every deferred register to the mod event bus and
 * subscribes registerNetworking to payload registration. Other classes queue packet types through
 * addNetworkMessage into one static map. When the payload event fires, the whole map goes to the
 * registrar in a single pass and no further messages are accepted.
 */
package com.ralnovia.geng;

import com.ralnovia.geng.event.LootTableHandler;
import com.ralnovia.geng.init.GengModBlocks;
import com.ralnovia.geng.init.GengModItems;
import com.ralnovia.geng.init.GengModMenus;
import com.ralnovia.geng.init.GengModMobEffects;
import com.ralnovia.geng.init.GengModTabs;
import com.ralnovia.geng.network.GengModVariables;
import com.ralnovia.geng.util.DateCheckManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("geng")
public class GengMod {
	public static final Logger LOGGER = LogManager.getLogger(GengMod.class);
	public static final String MODID = "geng";

	public GengMod(IEventBus modEventBus) {
		// This only subscribes the handler. The map is read later, when the event fires, so any
		// message queued before then is included.
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerNetworking);
		GengModBlocks.REGISTRY.register(modEventBus);
		GengModItems.REGISTRY.register(modEventBus);
		GengModTabs.REGISTRY.register(modEventBus);
		GengModMenus.REGISTRY.register(modEventBus);
		GengModMobEffects.REGISTRY.register(modEventBus);
		GengModVariables.ATTACHMENT_TYPES.register(modEventBus);
		LootTableHandler.register();
		DateCheckManager.init(modEventBus);
	}

	/**
	 * Set once the registrar has received the map, and never cleared afterwards.
	 */
	private static boolean networkingRegistered = false;
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		// Once the registrar has been filled, a late message could never reach it, so the call
		// fails at once.
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		// A repeated id replaces the earlier reader and handler, so only the last pair registered
		// for a type is used.
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(MODID);
		// The raw casts are needed because the wildcard map cannot prove that reader and handler
		// share one payload type. Each entry is registered for both directions.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
		networkingRegistered = true;
	}
}
