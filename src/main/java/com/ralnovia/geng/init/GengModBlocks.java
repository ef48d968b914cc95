/*
 * Declares the mod's blocks in a deferred register under the geng namespace. Each entry is a plain
 * Block with default properties, created only when the register is attached to the mod bus and the
 * block registry is filled.
 */
package com.ralnovia.geng.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GengModBlocks {
	/**
	 * Entries are queued when this class loads, so every block must be declared here before
	 * GengMod calls register on the bus.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("geng");
	/**
	 * The returned holder cannot be resolved with get() until registration has run. GengModItems
	 * uses it to build a matching block item.
	 */
	public static final DeferredBlock<Block> MELON_STALL = REGISTRY.registerSimpleBlock("melon_stall", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> PINXIXI_LOTTERY_BOX = REGISTRY.registerSimpleBlock("pinxixi_lottery_box", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> DESK = REGISTRY.registerSimpleBlock("desk", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> ORIENTAL_PEARL_TV_TOWER_BASE = REGISTRY.registerSimpleBlock("oriental_pearl_tv_tower_base", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> ORIENTAL_PEARL_TV_TOWER_BASE_LOWER_SPHERE = REGISTRY.registerSimpleBlock("oriental_pearl_tv_tower_base_lower_sphere", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> ORIENTAL_PEARL_TV_TOWER_PILLAR = REGISTRY.registerSimpleBlock("oriental_pearl_tv_tower_pillar", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> ORIENTAL_PEARL_TV_TOWER_CORE = REGISTRY.registerSimpleBlock("oriental_pearl_tv_tower_core", BlockBehaviour.Properties.of());
	public static final DeferredBlock<Block> ORIENTAL_PEARL_TV_TOWER_TOP = REGISTRY.registerSimpleBlock("oriental_pearl_tv_tower_top", BlockBehaviour.Properties.of());
	/**
	 * A new block needs a field like these plus a block-item line in GengModItems to have an
	 * inventory form.
	 */
	public static final DeferredBlock<Block> REDSTAPIS_BLOCK = REGISTRY.registerSimpleBlock("redstapis_block", BlockBehaviour.Properties.of());
}
