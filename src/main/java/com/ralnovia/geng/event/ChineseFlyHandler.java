/*
 * Grants survival flight to players marked through setPlayerChinese while they wear an elytra
 * carrying the chinese_can_fly enchantment. Putting that elytra on, or gaining the mark while
 * wearing it, starts a 1200-tick test. During the test, a chat message containing the activation
 * phrase marks the player activated, and the confirmation is queued for the next tick. On each
 * server tick the handler compares the current elytra and mark state with the previous tick,
 * counts the timer down, and then grants or revokes mayfly. While flying, the elytra is worn down
 * on a tick counter. All state lives in static concurrent maps keyed by UUID and is cleared on
 * logout.
 */
package com.ralnovia.geng.event;

import com.ralnovia.geng.init.GengModEnchantments;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 中国人能飞附魔事件处理器
 *
 * 逻辑：
 * 1. 中文名玩家穿上带此附魔的鞘翅后开始活性测试：
 *    - 1200 tick 内，玩家需在公屏发送包含"中国就是美"的消息
 *    - 发送后测试通过，激活飞行能力
 *    - 超时未发送则测试不通过，需重新穿戴鞘翅
 * 2. 激活后的中文名玩家可以飞行（创造/旁观除外），飞行时消耗鞘翅耐久
 * 3. 不满足条件时关闭飞行能力
 */
@EventBusSubscriber
public class ChineseFlyHandler {

	// 活性测试超时时间（1200 ticks）
	private static final int ACTIVATION_TIMEOUT = 1200;
	
	// 激活短语
	private static final String ACTIVATION_PHRASE = "中国就是美";
	// 客户端提示语
	private static final String PROMPT_MESSAGE = "“中国人能飞，黄皮肤才对，讲中文才飞”，答下一句后激活飞行能力";
	// 激活后的提示语
	private static final String ACTIVATED_MESSAGE = "飞行能力已激活！";
	// 超时提示语
	private static final String EXPIRED_MESSAGE = "激活超时，请脱下并重新穿戴鞘翅以再次尝试";
	
	// 存储所有在线玩家是否是中文名（key: 玩家UUID）
	private static final Map<UUID, Boolean> PLAYER_CHINESE = new ConcurrentHashMap<>();
	// 存储每个玩家的活性测试计时器（key: 玩家UUID, value: 剩余tick数）
	private static final Map<UUID, Integer> PLAYER_TIMER = new ConcurrentHashMap<>();
	// 存储每个玩家是否已完成活性测试且通过（key: 玩家UUID, value: 是否激活）
	private static final Map<UUID, Boolean> PLAYER_ACTIVATED = new ConcurrentHashMap<>();
	// 存储每个玩家上一次tick是否穿着此鞘翅（用于检测穿戴状态切换）
	private static final Map<UUID, Boolean> PLAYER_HAD_ELYTRA = new ConcurrentHashMap<>();
	// 存储每个玩家上一次tick的中文名状态（用于检测中文名状态切换）
	private static final Map<UUID, Boolean> PLAYER_LAST_CHINESE = new ConcurrentHashMap<>();
	// 存储每个玩家上一次tick是否在滑翔状态（用于检测滑翔状态切换和提示）
	private static final Map<UUID, Boolean> PLAYER_WAS_FLYING = new ConcurrentHashMap<>();
	// 存储每个玩家的飞行tick计数器（用于控制飞行时的耐久消耗频率）
	private static final Map<UUID, Integer> FLIGHT_TICK_COUNTER = new ConcurrentHashMap<>();

	// 标记需要延迟发送激活消息的玩家（由 ServerChatEvent 设置，由 onPlayerTick 处理）
	private static final Map<UUID, Boolean> PENDING_ACTIVATED_MSG = new ConcurrentHashMap<>();

	/**
	 * 设置玩家中文名状态
	 */
	public static void setPlayerChinese(UUID playerUUID, boolean isChinese) {
		// This map is the only source of the mark; nothing in this class derives it from the
		// player's name.
		PLAYER_CHINESE.put(playerUUID, isChinese);
	}
	
	/**
	 * 获取玩家中文名状态
	 */
	public static boolean isPlayerChinese(UUID playerUUID) {
		// Players never marked count as not marked.
		return PLAYER_CHINESE.getOrDefault(playerUUID, false);
	}

	/**
	 * 判断当前是否为国庆节（10月1日）
	 */
	private static boolean isNationalDay() {
		// Uses the JVM's default time zone, so the day boundary follows the server clock.
		LocalDate today = LocalDate.now();
		return today.getMonthValue() == 10 && today.getDayOfMonth() == 1;
	}

	/**
	 * 开始活性测试：设置计时器并向客户端发送提示
	 */
	private static void startActivation(Player player) {
		// Overwrites any earlier attempt: the timer resets to 1200 and activation is set to false.
		PLAYER_TIMER.put(player.getUUID(), ACTIVATION_TIMEOUT);
		PLAYER_ACTIVATED.put(player.getUUID(), false);
		player.sendSystemMessage(Component.literal(PROMPT_MESSAGE));
	}

	/**
	 * 清除玩家的活性测试状态
	 */
	private static void clearActivation(UUID playerUUID) {
		// Removing the activated flag means anyone who takes the elytra off, or loses the mark,
		// must pass the test again.
		PLAYER_TIMER.remove(playerUUID);
		PLAYER_ACTIVATED.remove(playerUUID);
	}

	/**
	 * 监听玩家 tick 事件：
	 * 1. 检测鞘翅穿戴状态变化
	 * 2. 检测中文名状态变化
	 * 3. 倒计时活性测试，超时则测试失败
	 * 4. 根据激活状态开启或关闭飞行能力
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// State is kept only on the server; client ticks are ignored.
		if (player == null || player.level().isClientSide())
			return;

		UUID playerUUID = player.getUUID();
		ItemStack chestItem = player.getItemBySlot(EquipmentSlot.CHEST);
		// Both conditions are required: the stack must be a vanilla elytra and the enchantment
		// level must be above 0.
		boolean hasChineseFlyElytra = chestItem.is(Items.ELYTRA) && hasChineseFlyEnchantment(player, chestItem);
		boolean isChinese = isPlayerChinese(playerUUID);
		boolean isCreativeOrSpectator = player.getAbilities().instabuild || player.isSpectator();

		// Both defaults are false, so the first tick after login with the elytra worn counts as
		// putting it on and starts a new test.
		boolean hadElytra = PLAYER_HAD_ELYTRA.getOrDefault(playerUUID, false);
		boolean lastChinese = PLAYER_LAST_CHINESE.getOrDefault(playerUUID, false);

		// ========== 穿戴鞘翅状态变化 ==========
		if (hasChineseFlyElytra && !hadElytra) {
			// Clearing first drops any leftover activation before a new test begins.
			clearActivation(playerUUID);
			if (isChinese)
				startActivation(player);
		} else if (!hasChineseFlyElytra && hadElytra) {
			clearActivation(playerUUID);
		}
		// Stored after the comparison so the next tick can detect the next change.
		PLAYER_HAD_ELYTRA.put(playerUUID, hasChineseFlyElytra);

		// ========== 中文名状态变化 ==========
		if (isChinese != lastChinese) {
			if (isChinese) {
				// Restarts only when no test is running and the player is not already activated.
				// Example: on a marked player's first tick with the elytra just equipped, the test
				// was already started above, so the timer is 1200 and is not restarted.
				if (hasChineseFlyElytra
						&& !PLAYER_ACTIVATED.getOrDefault(playerUUID, false)
						&& PLAYER_TIMER.getOrDefault(playerUUID, 0) <= 0) {
					startActivation(player);
				}
			} else {
				// Losing the mark cancels a running test and revokes activation.
				clearActivation(playerUUID);
			}
			PLAYER_LAST_CHINESE.put(playerUUID, isChinese);
		}

		// ========== 处理活性测试计时器 ==========
		int timer = PLAYER_TIMER.getOrDefault(playerUUID, 0);
		// The timer loses one per tick, including the tick it started on, so expiry is reported on
		// the 1200th tick; expiry only removes the timer and leaves activation false.
		if (timer > 0) {
			timer--;
			if (timer <= 0) {
				// 超时未发送，自动过期
				PLAYER_TIMER.remove(playerUUID);
				player.sendSystemMessage(Component.literal(EXPIRED_MESSAGE));
			} else {
				PLAYER_TIMER.put(playerUUID, timer);
			}
		}

		// ========== 在 tick 中发送延迟的激活消息 ==========
		if (PENDING_ACTIVATED_MSG.remove(playerUUID) != null) {
			// Sent one tick after the chat event that set the flag.
			player.sendSystemMessage(Component.literal(ACTIVATED_MESSAGE));
		}

		// ========== 判断当前玩家是否可以使用飞行能力 ==========
		int remainingDurability = hasChineseFlyElytra
				? chestItem.getMaxDamage() - chestItem.getDamageValue()
				: 0;
		// Activation survives expiry and elytra damage; only clearActivation or logout removes it.
		boolean activated = PLAYER_ACTIVATED.getOrDefault(playerUUID, false);
		// Needing more than 1 durability left stops flight from breaking the elytra. Example: max
		// 432 with damage 430 leaves 2, so flight is allowed; one wear step leaves 1, and the next
		// tick revokes flight.
		boolean canFly = hasChineseFlyElytra && isChinese && activated && !isCreativeOrSpectator
				&& (remainingDurability > 1);

		// ========== 根据激活状态设置飞行能力 ==========
		if (canFly) {
			// Abilities are synced only when mayfly actually changes, not every tick.
			if (!player.getAbilities().mayfly) {
				player.getAbilities().mayfly = true;
				player.onUpdateAbilities();
			}

			// 飞行时每 10 tick（国庆节每 20 tick）消耗 1 点鞘翅耐久
			if (player.getAbilities().flying && remainingDurability > 1) {
				// The counter grows only on ticks spent flying. At the threshold it resets and
				// wears the elytra, so a threshold of 10 damages on the 10th, 20th and later
				// ticks.
				int counter = FLIGHT_TICK_COUNTER.getOrDefault(playerUUID, 0) + 1;
				// The interval doubles to 20 ticks on the calendar day isNationalDay matches.
				int threshold = isNationalDay() ? 20 : 10;
				if (counter >= threshold) {
					counter = 0;
					consumeElytraDurability(chestItem, player);
				}
				FLIGHT_TICK_COUNTER.put(playerUUID, counter);
			} else {
				// Landing discards the partial count, so short hops never reach the threshold.
				FLIGHT_TICK_COUNTER.remove(playerUUID);
			}
		} else {
			// 不满足能力条件：关闭飞行（创造/旁观除外），不消耗耐久
			if (!isCreativeOrSpectator) {
				boolean changed = false;
				if (player.getAbilities().mayfly) {
					player.getAbilities().mayfly = false;
					changed = true;
				}
				if (player.getAbilities().flying) {
					player.getAbilities().flying = false;
					changed = true;
				}
				if (changed) {
					player.onUpdateAbilities();
				}
			}
			FLIGHT_TICK_COUNTER.remove(playerUUID);
		}

		// 穿着此鞘翅开始滑翔但不满足飞行条件时，给出提示
		boolean nowFlying = player.isFallFlying();
		boolean wasFlying = PLAYER_WAS_FLYING.getOrDefault(playerUUID, false);
		// Shown once, on the action bar, on the tick gliding starts with this elytra while flight
		// is not allowed.
		if (nowFlying && !wasFlying && hasChineseFlyElytra && !canFly) {
			player.displayClientMessage(Component.translatable("enchantment.geng.chinese_can_fly.not_chinese"), true);
		}

		PLAYER_WAS_FLYING.put(playerUUID, nowFlying);
	}

	/**
	 * 处理激活事件：
	 * 1. 放宽检测，只要包含"中国就是美"即可
	 * 2. 发送消息延迟到 onPlayerTick 中处理，避免在 ServerChatEvent 中直接发
	 */
	@SubscribeEvent
	public static void onServerChat(ServerChatEvent event) {
		// Chat matters only while a test timer is running for the sender.
		UUID playerUUID = event.getPlayer().getUUID();

		if (PLAYER_TIMER.getOrDefault(playerUUID, 0) <= 0)
			return;

		// Raw text is what the player typed, before chat decoration.
		String message = event.getRawText();
		if (message == null)
			return;

		// The phrase may appear anywhere in the message; any other message leaves the test
		// running.
		if (message.contains(ACTIVATION_PHRASE)) {
			// Activation takes effect at once, so the next tick's canFly check already sees it;
			// only the message waits.
			PLAYER_ACTIVATED.put(playerUUID, true);
			PLAYER_TIMER.remove(playerUUID);
			// 不在此处直接发消息，改为延迟到 onPlayerTick 发
			PENDING_ACTIVATED_MSG.put(playerUUID, true);
			return;
		}

	}

	/**
	 * 消耗鞘翅耐久
	 */
	private static void consumeElytraDurability(ItemStack item, Player player) {
		if (item.isEmpty())
			return;
		// Wear goes through hurtAndBreak, charged to the chest slot.
		item.hurtAndBreak(1, player, EquipmentSlot.CHEST);
	}

	/**
	 * 判断鞘翅是否有中国人能飞附魔
	 */
	private static boolean hasChineseFlyEnchantment(Player player, ItemStack stack) {
		// The enchantment holder is looked up from the world's registries on every call; a null
		// holder makes every elytra count as unenchanted.
		Holder<Enchantment> ench = GengModEnchantments.getChineseCanFly(player.level().registryAccess());
		if (ench == null)
			return false;
		return EnchantmentHelper.getItemEnchantmentLevel(ench, stack) > 0;
	}

	/**
	 * 玩家登出时清除数据
	 */
	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Every per-player map is cleared, so the next login starts with no mark and no
		// activation, and the elytra test must be passed again.
		UUID playerUUID = event.getEntity().getUUID();
		PLAYER_CHINESE.remove(playerUUID);
		PLAYER_TIMER.remove(playerUUID);
		PLAYER_ACTIVATED.remove(playerUUID);
		PLAYER_HAD_ELYTRA.remove(playerUUID);
		PLAYER_LAST_CHINESE.remove(playerUUID);
		PLAYER_WAS_FLYING.remove(playerUUID);
		FLIGHT_TICK_COUNTER.remove(playerUUID);
		PENDING_ACTIVATED_MSG.remove(playerUUID);
	}
}
