/*
 * Item whose tooltip and right-click action are both handed to procedures. The tooltip shows the
 * text from PutinTxtProcedure line by line, and use runs PutinModeProcedure.
 */
package com.ralnovia.geng.item;

import com.ralnovia.geng.procedures.PutinModeProcedure;
import com.ralnovia.geng.procedures.PutinTxtProcedure;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PutinItem extends Item {
	public PutinItem() {
		super(new Item.Properties());
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		// Each newline in the returned text becomes its own tooltip line, since a literal
		// component does not break lines. The client player is null when no world is loaded.
		for (String line : PutinTxtProcedure.execute(Minecraft.getInstance().player).split("\n"))
			list.add(Component.literal(line));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// The default use result is returned unchanged, so the procedure never changes the
		// interaction's outcome.
		PutinModeProcedure.execute(entity);
		return ar;
	}
}
