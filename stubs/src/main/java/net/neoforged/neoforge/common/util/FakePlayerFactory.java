// Stand-in for NeoForge's FakePlayerFactory.
package net.neoforged.neoforge.common.util;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayerFactory {
	private static final Map<ServerLevel, ServerPlayer> MINECRAFT = new WeakHashMap<>();

	/**
	 * This stub returns a plain ServerPlayer, where NeoForge returns a FakePlayer.
	 */
	public static ServerPlayer getMinecraft(ServerLevel level) {
		return MINECRAFT.computeIfAbsent(level, l -> new ServerPlayer(l, "[Minecraft]"));
	}
}
