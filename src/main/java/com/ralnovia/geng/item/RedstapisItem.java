/*
 * A plain item with default properties and no behavior of its own.
 */
package com.ralnovia.geng.item;

import net.minecraft.world.item.Item;

public class RedstapisItem extends Item {
	public RedstapisItem() {
		super(new Item.Properties());
	}
}
