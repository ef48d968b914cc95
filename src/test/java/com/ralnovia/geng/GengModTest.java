/*
 * Drives the mod end to end through Host. A single load before all tests registers everything, and
 * each test then joins a player under its own name and advances the game with Host.tick,
 * Host.chat, Host.command and Host.pressKey. All tests share the Minecraft client singleton, whose
 * player and screen the tests overwrite, so every test sets up the player it renders with. Text
 * assertions depend on the Font in use, which counts every character as 6 pixels and splits lines
 * at the last space that fits.
 */
package com.ralnovia.geng;

import static org.junit.jupiter.api.Assertions.*;

import com.ralnovia.geng.client.RedstapisHudKeyMapping;
import com.ralnovia.geng.client.gui.*;
import com.ralnovia.geng.event.ChineseFlyHandler;
import com.ralnovia.geng.init.*;
import com.ralnovia.geng.network.GengModVariables;
import com.ralnovia.geng.network.ShowPopupPacket;
import com.ralnovia.geng.procedures.RawMelonEggsTickProcedure;
import com.ralnovia.geng.util.DateCheckManager;

import java.time.LocalDate;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

class GengModTest {
	/**
	 * Loading happens once for the whole class, so every test shares the same registries, level
	 * and client singleton.
	 */
	@BeforeAll
	static void load() throws Exception {
		Host.load();
	}

	@Test
	void registersItemsBlocksMenusEffectsCommandAndKey() {
		Map<ResourceLocation, Object> items = Host.registries.get(Registries.ITEM.location());
		// These are exact counts: 39 items, 9 blocks, 10 menus, 4 effects and one attachment type,
		// so adding or removing any of them means updating this test.
		assertEquals(39, items.size());
		items.values().forEach(item -> assertNotSame(Items.AIR, item));
		assertEquals(9, Host.registries.get(Registries.BLOCK.location()).size());
		// Every block must resolve to a real item, which means each block needs a registered block
		// item.
		Host.registries.get(Registries.BLOCK.location()).values().forEach(block -> assertNotSame(Items.AIR, ((Block) block).asItem()));
		assertEquals(10, Host.registries.get(Registries.MENU.location()).size());
		assertEquals(4, Host.registries.get(Registries.MOB_EFFECT.location()).size());
		assertEquals(1, Host.registries.get(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types")).size());
		assertTrue(Host.dispatcher.commands.containsKey("removehacker"));
		// The HUD toggle must be the only key mapping the mod registers.
		assertEquals(List.of(RedstapisHudKeyMapping.TOGGLE_HUD), Host.keyMappings);
	}

	@Test
	void fillsSixVanillaTabsInOrder() {
		Map<Object, String> names = new HashMap<>();
		// Maps each item object back to its registry path so that tab contents can be compared as
		// plain text.
		Host.registries.get(Registries.ITEM.location()).forEach((id, item) -> names.put(item, id.getPath()));
		Map<Object, String> expected = Map.of(CreativeModeTabs.INGREDIENTS,
				"hundred_ton_king sun gold_coin silver_dollar copper_coin zi_er oil_bottle elegant_people de_hua redstapis redstapis_upgrade_smithing_template",
				CreativeModeTabs.FOOD_AND_DRINKS, "the_cake_of_capital sliced_melon", CreativeModeTabs.TOOLS_AND_UTILITIES,
				"deepseek putin concert_ticket_purchase polar_bear_saddle crasher crasher_plus big_stomach_chestplate low_profile_hackers", CreativeModeTabs.COMBAT,
				"knife_of_huaqiang sun pinxixi_machete zi_er headgear_helmet jiahao_helmet jiahao_chestplate jiahao_leggings jiahao_boots redstapis_sword",
				CreativeModeTabs.FUNCTIONAL_BLOCKS, "melon_stall pinxixi_lottery_box desk", CreativeModeTabs.BUILDING_BLOCKS,
				"oriental_pearl_tv_tower_base oriental_pearl_tv_tower_base_lower_sphere oriental_pearl_tv_tower_pillar oriental_pearl_tv_tower_core oriental_pearl_tv_tower_top desk redstapis_block");
		// Order matters, and any tab missing from the expected map must stay empty. sun, zi_er and
		// desk are each expected in two tabs.
		Host.tabs.forEach((tab, items) -> assertEquals(expected.getOrDefault(tab, ""), String.join(" ", items.stream().map(names::get).toList())));
	}

	@Test
	void mineshaftChestsYieldTheTemplateOneTimeInTen() {
		LootTable table = Host.loadLootTable(ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));
		// The mineshaft table is expected to hold exactly one pool, the one that yields the
		// template.
		assertEquals(1, table.pools.size());
		// The fixed seed makes the 2000 rolls repeatable.
		RandomSource random = RandomSource.create(42);
		int templates = 0;
		for (int i = 0; i < 2000; i++) {
			for (ItemStack stack : table.getRandomItems(random)) {
				assertSame(GengModItems.REDSTAPIS_UPGRADE_SMITHING_TEMPLATE.get(), stack.getItem());
				templates++;
			}
		}
		// At one template per ten chests, 2000 rolls average 200, and the 140 to 260 window allows
		// for random spread.
		assertTrue(templates > 140 && templates < 260, "templates: " + templates);
		// The weaponsmith chest must get no pool added.
		assertTrue(Host.loadLootTable(ResourceLocation.withDefaultNamespace("chests/village/village_weaponsmith")).pools.isEmpty());
	}

	@Test
	void springFestivalCheckReadsTheCalendarService() throws InterruptedException {
		Host.join("Calendar", "en_us");
		// Polls up to 100 times, 100 ms apart (about ten seconds), so a result that is still true
		// right after the join can turn false before the assertion.
		for (int i = 0; i < 100 && DateCheckManager.isInSpringFestival(); i++)
			Thread.sleep(100);
		assertFalse(DateCheckManager.isInSpringFestival());
	}

	@Test
	void menusOpenTheirScreensOnTheClient() {
		ServerPlayer player = Host.join("Menus", "en_us");
		var screens = Map.of(GengModMenus.MELON_STALL_GUI, MelonStallGuiScreen.class,
				GengModMenus.LIE_DETECTOR_TRUTH, LieDetectorTruthScreen.class, GengModMenus.LIE_DETECTOR_LIE, LieDetectorLieScreen.class,
				GengModMenus.HAVE_A_CHOICE, HaveAChoiceScreen.class, GengModMenus.PINXI_LOTTERY_BOX_GUI, PinxiLotteryBoxGuiScreen.class,
				GengModMenus.PXX_EXCHANGE_GUI, PxxExchangeGuiScreen.class, GengModMenus.CHOOSE_FRIEND_GUI, ChooseFriendGuiScreen.class,
				GengModMenus.PXX_CRAFT, PxxCraftScreen.class, GengModMenus.CTP_GUI, CTPGuiScreen.class, GengModMenus.POLAR_BEAR_LOCATION, PolarBearLocationScreen.class);
		screens.forEach((type, screenClass) -> {
			int id = player.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Stall");
				}

				@Override
				public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player p) {
					// Passing null extra data means the menu constructors are expected not to read
					// the buffer on the server side.
					return type.get().create(containerId, inventory, null);
				}
			}).getAsInt();
			AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
			assertSame(screenClass, screen.getClass());
			// Menus and screens are paired by name, so PxxCraftScreen must hold a PxxCraftMenu.
			assertEquals(screenClass.getSimpleName().replace("Screen", "Menu"), screen.getMenu().getClass().getSimpleName());
			// The client menu must carry the same container id that openMenu returned on the
			// server.
			assertEquals(id, screen.getMenu().containerId);
			GuiGraphics graphics = new GuiGraphics(480, 270);
			screen.render(graphics, 0, 0, 0);
			// The expected output is one fill from the screen's background and one string, the
			// title drawn by the container screen's render.
			assertEquals(1, graphics.fills.size());
			assertEquals(List.of("Stall"), graphics.strings);
		});
	}

	/**
	 * Builds a stack whose custom data holds a single double under key, which is where the HUD
	 * tests store Ability and BargainingProgress.
	 */
	static ItemStack stack(ItemLike item, String key, double value) {
		ItemStack stack = new ItemStack(item);
		CompoundTag tag = new CompoundTag();
		tag.putDouble(key, value);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return stack;
	}

	/**
	 * Puts the stack in the client player's main hand and returns every string drawn in one HUD
	 * render at the given screen width.
	 */
	static List<String> renderHolding(ItemStack stack, int width) {
		Minecraft.getInstance().player.setItemSlot(EquipmentSlot.MAINHAND, stack);
		return Host.render(width, 270).strings;
	}

	@Test
	void swordHudShowsTheAbilityOfItsLevel() {
		Host.join("SwordHolder", "en_us");
		// The value 2.7 shows Ability II, so the stored number is expected to be truncated. A
		// stack with no value shows I, and 5 still shows III.
		assertEquals(List.of("Redstapis Sword", "Ability II", "Second ability of the sword.", "Unlocked at level 2.", "Press K to hide"),
				renderHolding(stack(GengModItems.REDSTAPIS_SWORD, "Ability", 2.7), 480));
		assertEquals("Ability I", renderHolding(new ItemStack(GengModItems.REDSTAPIS_SWORD), 480).get(1));
		assertEquals("Ability III", renderHolding(stack(GengModItems.REDSTAPIS_SWORD, "Ability", 5), 480).get(1));
	}

	@Test
	void bargainHudShowsProgressOnlyForTheMachete() {
		Host.join("MacheteHolder", "en_us");
		assertEquals(List.of("Pinxixi Machete", "Bargaining progress: 42.5%", "Press K to hide"),
				renderHolding(stack(GengModItems.PINXIXI_MACHETE, "BargainingProgress", 42.5), 480));
		// Holding an unrelated item draws nothing, and rendering with no client player must not
		// throw.
		assertTrue(renderHolding(new ItemStack(GengModItems.SUN), 480).isEmpty());
		Minecraft.getInstance().player = null;
		assertTrue(Host.render(480, 270).strings.isEmpty());
	}

	@Test
	void kHidesBothHudsAndShowsThemAgain() {
		Host.join("KeyPresser", "en_us");
		// The tick lets the client consume the queued click before the next render.
		Host.pressKey(GLFW.GLFW_KEY_K);
		Host.tick(1);
		assertTrue(renderHolding(new ItemStack(GengModItems.REDSTAPIS_SWORD), 480).isEmpty());
		assertTrue(renderHolding(new ItemStack(GengModItems.PINXIXI_MACHETE), 480).isEmpty());
		Host.pressKey(GLFW.GLFW_KEY_K);
		Host.tick(1);
		// A second press restores the machete HUD's three lines.
		assertEquals(3, renderHolding(new ItemStack(GengModItems.PINXIXI_MACHETE), 480).size());
	}

	@Test
	void hudTextWrapsWithinTheClampedWidth() {
		Host.join("NarrowScreen", "en_us");
		List<String> narrow = renderHolding(stack(GengModItems.REDSTAPIS_SWORD, "Ability", 2), 100);
		// At width 100, rows may hold at most 40/6 = 6 characters, so the text area is 40 pixels
		// there. Splitting by 6 gives Redsta, pis, Sword, Abilit and y II, which joined without
		// spaces make the next assertion's string.
		narrow.forEach(row -> assertTrue(row.length() <= 40 / 6, row));
		assertEquals("RedstapisSwordAbility II", String.join("", narrow.subList(0, 5)));
		List<String> middle = renderHolding(stack(GengModItems.REDSTAPIS_SWORD, "Ability", 2), 300);
		// At width 300, the 28-character sentence breaks after the word the, so a line holds 21 to
		// 27 characters, a wrap width of 126 to 167 pixels.
		assertEquals(List.of("Second ability of the", "sword."), middle.subList(2, 4));
		List<String> wide = renderHolding(new ItemStack(GengModItems.REDSTAPIS_SWORD), 2000);
		// Even at width 2000, the text breaks after 30 characters, so the wrap width has an upper
		// bound.
		assertEquals("First ability of the redstapis", wide.get(2));
	}

	@Test
	void popupOpensAnAlertWhoseButtonClosesIt() {
		// The packet is handled before sendToPlayer returns, and the client must then show an
		// AlertScreen whose render includes the sent text.
		PacketDistributor.sendToPlayer(Host.join("Popup", "en_us"), new ShowPopupPacket("text"));
		AlertScreen screen = (AlertScreen) Minecraft.getInstance().screen;
		GuiGraphics graphics = new GuiGraphics(480, 270);
		screen.render(graphics, 0, 0, 0);
		assertTrue(graphics.strings.contains("text"));
		// The alert's button callback must clear the client screen.
		screen.pressButton();
		assertNull(Minecraft.getInstance().screen);
	}

	/**
	 * Joins a player and sets both the permission to fly and the flying state to the given value.
	 */
	static ServerPlayer flyer(String name, String language, boolean flying) {
		ServerPlayer player = Host.join(name, language);
		player.getAbilities().mayfly = flying;
		player.getAbilities().flying = flying;
		return player;
	}

	static ItemStack wearElytra(ServerPlayer player) {
		// Ticking before and after equipping lets the handler see the chest slot change from empty
		// to the enchanted elytra.
		Host.tick(1);
		ItemStack elytra = new ItemStack(Items.ELYTRA);
		elytra.enchant(GengModEnchantments.getChineseCanFly(player.level().registryAccess()), 1);
		player.setItemSlot(EquipmentSlot.CHEST, elytra);
		Host.tick(1);
		return elytra;
	}

	@Test
	void removehackerStopsASurvivalPlayersFlight() {
		ServerPlayer player = flyer("Hacker", "en_us", true);
		Host.command(player, "removehacker");
		// Both the permission to fly and flight itself must end for a survival player.
		assertFalse(player.getAbilities().mayfly || player.getAbilities().flying);
	}

	@Test
	void removehackerSparesCreativeAndRunsFromTheConsole() {
		ServerPlayer player = flyer("Builder", "en_us", true);
		// instabuild is the creative-mode ability flag, so this player counts as creative.
		player.getAbilities().instabuild = true;
		assertEquals(0, Host.command(player, "removehacker"));
		// The creative player keeps both flags, and the command still returns 0.
		assertTrue(player.getAbilities().mayfly && player.getAbilities().flying);
		// Run with no player, as from the console, the command also returns 0, and the level's
		// fake player must not be flying.
		assertEquals(0, Host.command(null, "removehacker"));
		assertFalse(FakePlayerFactory.getMinecraft(Host.level).getAbilities().flying);
	}

	@Test
	void clientLanguageReachesTheServerWhenItChanges() {
		ServerPlayer player = Host.join("Speaker", "zh_cn");
		Host.tick(1);
		// The zh_cn selection reaches the server one tick after the join.
		assertTrue(ChineseFlyHandler.isPlayerChinese(player.getUUID()));
		Minecraft.getInstance().getLanguageManager().setSelected("en_us");
		Host.tick(1);
		// Switching the client to en_us is sent on the next tick.
		assertFalse(ChineseFlyHandler.isPlayerChinese(player.getUUID()));
		ChineseFlyHandler.setPlayerChinese(player.getUUID(), true);
		Host.tick(1);
		// Forcing the flag to true survives a tick with no language change, so only changes are
		// sent.
		assertTrue(ChineseFlyHandler.isPlayerChinese(player.getUUID()));
	}

	@Test
	void phraseActivatesFlightThatWearsTheElytra() {
		ServerPlayer player = Host.join("Flyer", "zh_cn");
		ItemStack elytra = wearElytra(player);
		// Wearing the enchanted elytra as a zh_cn player produces exactly one prompt message.
		assertEquals(List.of("“中国人能飞，黄皮肤才对，讲中文才飞”，答下一句后激活飞行能力"), player.messages);
		// The phrase sits inside a longer message, so it must be found within the chat text rather
		// than matched whole.
		Host.chat(player, "我说：中国就是美！");
		Host.tick(1);
		assertEquals("飞行能力已激活！", player.messages.get(1));
		// Activation must grant the permission to fly.
		assertTrue(player.getAbilities().mayfly);
		player.getAbilities().flying = true;
		LocalDate today = LocalDate.now();
		// The tick count doubles on the single day of the year that the condition selects. Either
		// way one point of damage is expected, so flight on that day wears the elytra half as
		// fast.
		Host.tick(today.getMonthValue() == 10 && today.getDayOfMonth() == 1 ? 20 : 10);
		assertEquals(1, elytra.getDamageValue());
	}

	@Test
	void flightEndsOnTimeoutWornOutOrRemovedElytraAndForOtherLanguages() {
		ServerPlayer late = Host.join("Late", "zh_cn");
		wearElytra(late);
		// 1200 ticks, a minute at 20 ticks per second, pass before the phrase, so activation must
		// be refused as too late.
		Host.tick(1200);
		Host.chat(late, "中国就是美");
		Host.tick(1);
		assertEquals("激活超时，请脱下并重新穿戴鞘翅以再次尝试", late.messages.get(1));
		assertFalse(late.getAbilities().mayfly);

		ServerPlayer worn = Host.join("Worn", "zh_cn");
		ItemStack elytra = wearElytra(worn);
		// Starting from 429, the 21 ticks of flight below add two points (one per ten ticks, as
		// above) to reach 431. That is one under the elytra's vanilla durability of 432, where
		// Minecraft treats an elytra as unusable, so flight must be taken away.
		elytra.hurtAndBreak(429, worn, EquipmentSlot.CHEST);
		Host.chat(worn, "中国就是美");
		Host.tick(1);
		worn.getAbilities().flying = true;
		Host.tick(21);
		assertEquals(431, elytra.getDamageValue());
		assertFalse(worn.getAbilities().mayfly || worn.getAbilities().flying);

		ServerPlayer removed = Host.join("Removed", "zh_cn");
		wearElytra(removed);
		Host.chat(removed, "中国就是美");
		Host.tick(1);
		removed.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		Host.tick(1);
		// Removing the elytra must withdraw flight permission within one tick.
		assertFalse(removed.getAbilities().mayfly);

		ServerPlayer english = Host.join("English", "en_us");
		wearElytra(english);
		english.startFallFlying();
		Host.tick(2);
		// An en_us player who starts gliding must receive only the refusal message.
		assertEquals(List.of("Only Chinese speakers can fly with this elytra"), english.messages);
	}

	@Test
	void russianProportionScalesByPutinMode() {
		ServerPlayer player = Host.join("Giant", "en_us");
		player.getData(GengModVariables.PLAYER_VARIABLES).PutinMode = "tall";
		player.addEffect(new MobEffectInstance(GengModMobEffects.RUSSIAN_PROPORTION, 200, 0));
		// With the mode set to tall, applying the effect must set the base scale to 2.0.
		assertEquals(2.0, player.getAttribute(Attributes.SCALE).getBaseValue());
	}

	@Test
	void putinCyclesTheModeAndItsTooltipNamesIt() {
		ServerPlayer player = Host.join("Putin", "en_us");
		Item putin = GengModItems.PUTIN.get();
		List<String> modes = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			putin.use(player.level(), player, InteractionHand.MAIN_HAND);
			modes.add(player.getData(GengModVariables.PLAYER_VARIABLES).PutinMode);
		}
		// Starting from a new player, four uses cycle the mode through short, tall, reset and back
		// to short.
		assertEquals(List.of("short", "tall", "reset", "short"), modes);
		// Each use must swing the main hand.
		assertSame(InteractionHand.MAIN_HAND, player.swingingArm);
		List<Component> tooltip = new ArrayList<>();
		putin.appendHoverText(new ItemStack(putin), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
		// A fresh stack carries no mode, yet the tooltip names Short, the mode the four uses ended
		// on. §5 is Minecraft's dark purple colour code.
		assertEquals(List.of("Right-click to switch mode", "Mode: §5Short"), tooltip.stream().map(Component::getString).toList());
	}

	@Test
	void rawMelonEggsLookAtASpotNearThePoint() {
		ServerPlayer player = Host.join("Watcher", "en_us");
		// The target point is (10, 64, 10).
		RawMelonEggsTickProcedure.execute(10, 64, 10, player);
		double yaw = Math.toRadians(player.getYRot()), pitch = Math.toRadians(player.getXRot());
		// Turns yaw and pitch into Minecraft's look direction: x = -sin(yaw), z = cos(yaw), and
		// the rise per horizontal block is -tan(pitch).
		double x = -Math.sin(yaw), z = Math.cos(yaw), rise = -Math.tan(pitch);
		// The bounds assume the player stands at the origin with eyes 1.62 above y 0. A spot with
		// x and z each from 8 to 12 gives x/z between 8/12 and 12/8.
		assertTrue(x > 0 && z > 0 && x / z >= 8 / 12.0 && x / z <= 12 / 8.0, yaw + "");
		// For a spot y from 62 to 66, the rise runs from (62 - 1.62) over the farthest horizontal
		// distance, sqrt(12² + 12²) = sqrt(288), up to (66 - 1.62) over the nearest, sqrt(128).
		assertTrue(rise >= (62 - 1.62) / Math.sqrt(288) && rise <= (66 - 1.62) / Math.sqrt(128), pitch + "");
	}
}
