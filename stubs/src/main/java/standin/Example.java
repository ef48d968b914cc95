// The example: plays the host for one player and prints what the mod loaded and what the player is told.
package standin;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class Example {
	public static void main(String[] args) throws Exception {
		Host.load();
		ServerPlayer player = Host.join("Steve", "zh_cn");
		Host.registries.forEach((registry, entries) -> System.out.println(registry + ": " + entries.keySet()));
		System.out.println("commands: " + Host.dispatcher.commands.keySet());
		Host.keyMappings.forEach(mapping -> System.out.println("key mapping: " + mapping.getName()));
		Host.tabs.forEach((tab, items) -> {
			if (!items.isEmpty())
				System.out.println("tab " + tab.location() + ": " + items.stream().map(Example::itemName).toList());
		});
		Host.tick(1);
		player.messages.forEach(message -> System.out.println("told Steve: " + message));
		System.exit(0);
	}

	private static String itemName(Item item) {
		return Host.registries.get(Registries.ITEM.location()).entrySet().stream().filter(e -> e.getValue() == item).map(e -> e.getKey().toString()).findFirst().orElse("?");
	}
}
