/*
 * Registers a server command "removehacker" with no arguments and no permission check; it passes
 * the command's entity to HackerStopProcedure.
 */
package com.ralnovia.geng.command;

import com.ralnovia.geng.procedures.HackerStopProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class RemovehackerCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.literal("removehacker").executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().getEntity();
			// Console and command-block sources have no entity; on a server level a fake player
			// stands in, otherwise entity stays null.
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			HackerStopProcedure.execute(entity);
			// The command always reports 0, whatever the procedure did.
			return 0;
		}));
	}
}
