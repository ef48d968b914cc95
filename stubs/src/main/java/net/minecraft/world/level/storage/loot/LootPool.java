// Stand-in for Minecraft's LootPool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Picks among passing entries with equal odds and has no bonus rolls, while Minecraft weights
 * entries and adds luck-based bonus rolls.
 */
public class LootPool {
	private final UniformGenerator rolls;
	private final List<LootItem> entries;

	private LootPool(UniformGenerator rolls, List<LootItem> entries) {
		this.rolls = rolls;
		this.entries = entries;
	}

	public static Builder lootPool() {
		return new Builder();
	}

	void addRandomItems(List<ItemStack> items, RandomSource random) {
		for (int roll = rolls.getInt(random); roll > 0; roll--) {
			List<LootItem> passed = entries.stream().filter(entry -> entry.canRun(random)).toList();
			if (!passed.isEmpty())
				items.add(new ItemStack(passed.get(random.nextInt(passed.size())).item));
		}
	}

	public static class Builder {
		private UniformGenerator rolls = UniformGenerator.between(1, 1);
		private final List<LootItem> entries = new ArrayList<>();

		public Builder setRolls(UniformGenerator rolls) {
			this.rolls = rolls;
			return this;
		}

		public Builder add(LootItem entry) {
			entries.add(entry);
			return this;
		}

		public LootPool build() {
			return new LootPool(rolls, List.copyOf(entries));
		}
	}
}
