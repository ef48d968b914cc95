// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.LanguageManager;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	private final LanguageManager languageManager = new LanguageManager();
	public LocalPlayer player;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public LanguageManager getLanguageManager() {
		return languageManager;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		// Always uses 480 by 270, where Minecraft uses the window's scaled size.
		if (screen != null)
			screen.init(this, 480, 270);
	}
}
