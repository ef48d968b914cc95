// Stand-in for Minecraft's UniformGenerator.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) {
	public static UniformGenerator between(float min, float max) {
		return new UniformGenerator(min, max);
	}

	public int getInt(RandomSource random) {
		int low = Math.round(min), high = Math.round(max);
		return high <= low ? low : low + random.nextInt(high - low + 1);
	}
}
