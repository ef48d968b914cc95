// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private final Inventory inventory = new Inventory(this);
	public final List<String> messages = new ArrayList<>();

	public Player(Level level, String name) {
		super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void onUpdateAbilities() {
	}

	public void sendSystemMessage(Component message) {
		messages.add(message.getString());
	}

	/**
	 * The actionBar flag is ignored; both chat and action-bar text land in messages.
	 */
	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(message.getString());
	}

	public void startFallFlying() {
		fallFlying = true;
	}
}
