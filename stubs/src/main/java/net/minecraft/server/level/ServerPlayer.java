// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
	private int containerCounter;
	public AbstractContainerMenu containerMenu;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	public OptionalInt openMenu(MenuProvider provider) {
		int id = ++containerCounter;
		containerMenu = provider.createMenu(id, getInventory(), this);
		Minecraft mc = Minecraft.getInstance();
		// Opens the screen directly in-process instead of sending Minecraft's open-screen packet
		// to the client.
		if (mc.player != null && mc.player.getUUID().equals(getUUID()))
			MenuScreens.create(containerMenu.getType(), mc, id, provider.getDisplayName());
		return OptionalInt.of(id);
	}
}
