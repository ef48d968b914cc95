/*
 * A slotless container menu of the PXX_EXCHANGE_GUI type. Neither the inventory nor the extra
 * buffer is read, the menu never reports itself invalid for a player, and shift-clicking moves
 * nothing because quickMoveStack always returns the empty stack.
 */
package com.ralnovia.geng.world.inventory;

import com.ralnovia.geng.init.GengModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class PxxExchangeGuiMenu extends AbstractContainerMenu {
	public PxxExchangeGuiMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(GengModMenus.PXX_EXCHANGE_GUI.get(), id);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		return ItemStack.EMPTY;
	}
}
