// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class Level {
	private static final HolderLookup.Provider DATA = new HolderLookup.Provider() {
		@Override
		public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
			// Keys resolve only if their JSON is on the classpath, to value-less holders.
			return key -> Optional.ofNullable(Level.class.getClassLoader().getResource("data/" + key.location().getNamespace() + "/"
					+ registry.location().getPath() + "/" + key.location().getPath() + ".json")).map(url -> new Holder.Reference<>(key, null));
		}
	};
	private final boolean clientSide;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public HolderLookup.Provider registryAccess() {
		return DATA;
	}
}
