/*
 * Client screen for HaveAChoiceMenu; it adds nothing to AbstractContainerScreen except a
 * background made of one solid fill.
 */
package com.ralnovia.geng.client.gui;

import com.ralnovia.geng.world.inventory.HaveAChoiceMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class HaveAChoiceScreen extends AbstractContainerScreen<HaveAChoiceMenu> {
	public HaveAChoiceScreen(HaveAChoiceMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The top byte of the colour is fully opaque, so anything drawn behind the panel area is
		// hidden.
		guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
	}
}
