// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * nameOf, which Minecraft's KeyMapping lacks, shows a registered key as its code cast to a char.
 */
public class KeyMapping {
	public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	private final String name;
	private final int key;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		ALL.put(name, this);
	}

	public static void click(int key) {
		ALL.values().stream().filter(m -> m.key == key).forEach(m -> m.clickCount++);
	}

	public static String nameOf(String name) {
		KeyMapping mapping = ALL.get(name);
		return mapping == null ? name : String.valueOf((char) mapping.key);
	}

	public String getName() {
		return name;
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}
}
