/*
 * A plain item whose only change from the defaults is rare rarity.
 */
package com.ralnovia.geng.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SilverDollarItem extends Item {
	public SilverDollarItem() {
		super(new Item.Properties().rarity(Rarity.RARE));
	}
}
