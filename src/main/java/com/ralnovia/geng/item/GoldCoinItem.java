package com.ralnovia.geng.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A plain item whose only change from the defaults is epic rarity.
 */
public class GoldCoinItem extends Item {
	public GoldCoinItem() {
		super(new Item.Properties().rarity(Rarity.EPIC));
	}
}
