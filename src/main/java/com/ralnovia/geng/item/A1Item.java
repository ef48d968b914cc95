/*
 * A plain item with default properties and no behavior of its own.
 */
package com.ralnovia.geng.item;

import net.minecraft.world.item.Item;

public class A1Item extends Item {
	public A1Item() {
		super(new Item.Properties());
	}
}
