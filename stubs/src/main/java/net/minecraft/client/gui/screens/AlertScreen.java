// Stand-in for Minecraft's AlertScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Runs its callback only through pressButton, unlike Minecraft, whose on-screen button runs it.
 */
public class AlertScreen extends Screen {
	private final Runnable callback;
	private final Component messageText;

	public AlertScreen(Runnable callback, Component title, Component messageText) {
		super(title);
		this.callback = callback;
		this.messageText = messageText;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.drawString(font, title, width / 2, 70, 0xFFFFFF, true);
		guiGraphics.drawString(font, messageText, width / 2, 90, 0xFFFFFF, true);
	}

	public void pressButton() {
		callback.run();
	}
}
