// Stand-in for Minecraft's LootItem.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/**
 * Has no weight, quality or functions, unlike Minecraft's loot items.
 */
public class LootItem {
	public final Item item;
	private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();

	private LootItem(Item item) {
		this.item = item;
	}

	public static LootItem lootTableItem(ItemLike item) {
		return new LootItem(item.asItem());
	}

	public LootItem when(LootItemRandomChanceCondition condition) {
		conditions.add(condition);
		return this;
	}

	public boolean canRun(RandomSource random) {
		return conditions.stream().allMatch(condition -> condition.test(random));
	}
}
