/*
 * Adds a pool to the vanilla abandoned mineshaft chest loot table as it loads: one roll whose only
 * entry is the redstapis upgrade smithing template, behind a 10% chance. The class carries no bus
 * annotation, so register() must be called to attach it to the NeoForge event bus.
 */
package com.ralnovia.geng.event;

import com.ralnovia.geng.GengMod;
import com.ralnovia.geng.init.GengModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;

/**
 * 动态修改战利品表的事件处理器。
 * 通过 NeoForge 的 LootTableLoadEvent 为特定战利品表添加额外的池。
 */
public class LootTableHandler {

	/**
	 * Vanilla "minecraft" namespace; event names are compared against it on each table load.
	 */
	private static final ResourceLocation ABANDONED_MINESHAFT_CHEST = ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft");

	public static void register() {
		NeoForge.EVENT_BUS.register(LootTableHandler.class);
	}

	@SubscribeEvent
	public static void onLootTableLoad(LootTableLoadEvent event) {
		// 废弃矿坑箱：10% 概率刷新 redstapis_upgrade_smithing_template
		if (ABANDONED_MINESHAFT_CHEST.equals(event.getName())) {
			// Exactly one roll, with the chance on the entry, so a chest gains at most one
			// template, on top of its existing pools.
			LootPool pool = LootPool.lootPool()
					.setRolls(UniformGenerator.between(1, 1))
					.add(LootItem.lootTableItem(GengModItems.REDSTAPIS_UPGRADE_SMITHING_TEMPLATE.get())
							.when(LootItemRandomChanceCondition.randomChance(0.1f)))
					.build();
			event.getTable().addPool(pool);
			// Logged on every load of this table, so each time loot tables are loaded again.
			GengMod.LOGGER.info("已向废弃矿坑宝箱战利品表添加 redstapis_upgrade_smithing_template (10%概率)");
		}
	}
}
