// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	public InteractionHand swingingArm;
	protected boolean fallFlying;

	public LivingEntity(Level level, UUID uuid) {
		super(level, uuid);
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/**
	 * Only records the hand; no animation or packet, and updateSelf is ignored.
	 */
	public void swing(InteractionHand hand, boolean updateSelf) {
		swingingArm = hand;
	}

	/**
	 * A second instance of an effect already present is refused, whereas Minecraft may upgrade or
	 * extend it.
	 */
	public boolean addEffect(MobEffectInstance effect) {
		if (activeEffects.putIfAbsent(effect.getEffect(), effect) != null)
			return false;
		effect.getEffect().value().onEffectStarted(this, effect.getAmplifier());
		return true;
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.value().getDefaultValue()));
	}

	public boolean isFallFlying() {
		return fallFlying;
	}
}
