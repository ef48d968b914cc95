package com.ralnovia.geng.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A plain item limited to one per stack, with uncommon rarity.
 */
public class PolarBearSaddleItem extends Item {
	public PolarBearSaddleItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
	}
}
