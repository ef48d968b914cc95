// Stand-in for what FML and the game do for the mod: load it, join players, tick, chat, run commands, press keys, render.
package standin;

import com.mojang.brigadier.CommandDispatcher;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Host {
	public static final IEventBus MOD_BUS = BusBuilder.builder().build();
	public static final ServerLevel level = new ServerLevel();
	public static final Map<ResourceLocation, Map<ResourceLocation, Object>> registries = new LinkedHashMap<>();
	public static final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
	public static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public static List<KeyMapping> keyMappings = List.of();
	private static boolean loaded;

	@SuppressWarnings("unchecked")
	public static synchronized void load() throws Exception {
		if (loaded)
			return;
		loaded = true;
		if (System.getProperty("geng.dateApiBase") == null)
			System.setProperty("geng.dateApiBase", CalendarApiServer.start());
		Path root = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(root.resolve("com/ralnovia/geng"))) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
				Class<?> type = Class.forName(name, false, Host.class.getClassLoader());
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				// Every subscriber is registered whatever its dist, where FML skips those marked
				// for the other side.
				if (subscriber != null)
					(subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
				// Only a constructor taking an IEventBus is tried, where FML also accepts ones
				// that take a ModContainer or Dist.
				if (type.isAnnotationPresent(Mod.class))
					type.getConstructor(IEventBus.class).newInstance(MOD_BUS);
			}
		}
		for (ResourceKey<?> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB, Registries.MENU, Registries.MOB_EFFECT, NeoForgeRegistries.Keys.ATTACHMENT_TYPES))
			registries.put(key.location(), MOD_BUS.post(new RegisterEvent((ResourceKey) key)).entries);
		MOD_BUS.post(new FMLCommonSetupEvent());
		MOD_BUS.post(new RegisterPayloadHandlersEvent());
		keyMappings = MOD_BUS.post(new RegisterKeyMappingsEvent()).mappings;
		MOD_BUS.post(new RegisterMenuScreensEvent());
		for (Field field : CreativeModeTabs.class.getFields()) {
			ResourceKey<CreativeModeTab> tab = (ResourceKey<CreativeModeTab>) field.get(null);
			tabs.put(tab, MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab)).accepted);
		}
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public static ServerPlayer join(String name, String language) {
		ServerPlayer player = new ServerPlayer(level, name);
		level.players().add(player);
		Minecraft mc = Minecraft.getInstance();
		mc.player = new LocalPlayer(new Level(true), name);
		mc.screen = null;
		mc.getLanguageManager().setSelected(language);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public static void leave(ServerPlayer player) {
		level.players().remove(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		Minecraft mc = Minecraft.getInstance();
		if (mc.player != null && mc.player.getUUID().equals(player.getUUID()))
			mc.player = null;
	}

	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			for (ServerPlayer player : List.copyOf(level.players()))
				NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
			// Only the Post tick events fire here, where the game fires Pre events as well.
			NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		}
	}

	public static void chat(ServerPlayer player, String text) {
		NeoForge.EVENT_BUS.post(new ServerChatEvent(player, text));
	}

	public static int command(ServerPlayer player, String line) {
		return dispatcher.execute(line, new CommandSourceStack(player, level));
	}

	public static void pressKey(int key) {
		KeyMapping.click(key);
	}

	public static GuiGraphics render(int width, int height) {
		// Only the Pre event fires, where the game follows it with RenderGuiEvent.Post.
		return NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(new GuiGraphics(width, height))).getGuiGraphics();
	}

	public static LootTable loadLootTable(ResourceLocation id) {
		// The event gets an empty table, where the game first loads one from a data pack.
		return NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, new LootTable())).getTable();
	}
}
