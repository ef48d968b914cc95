package com.ralnovia.geng.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A plain item whose only change from the defaults is rare rarity.
 */
public class CopperCoinItem extends Item {
	public CopperCoinItem() {
		super(new Item.Properties().rarity(Rarity.RARE));
	}
}
