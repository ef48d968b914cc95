/*
 * Builds the registry key for the geng:chinese_can_fly enchantment and turns it into a holder
 * through a registry lookup provider. Enchantments are looked up from the registry at runtime
 * rather than held as static objects, so callers need a provider to reach this one.
 */
package com.ralnovia.geng.init;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * 魔咒管理类
 * 集中管理自定义魔咒的资源键与查找
 */
public class GengModEnchantments {

    // 中国能飞魔咒
    public static final ResourceLocation CHINESE_CAN_FLY_ID = ResourceLocation.fromNamespaceAndPath("geng", "chinese_can_fly");
    /**
     * The key pairs the enchantment registry with the id above; lookups by key only succeed if an
     * entry with that exact id is registered.
     */
    public static final ResourceKey<Enchantment> CHINESE_CAN_FLY_KEY = ResourceKey.create(Registries.ENCHANTMENT, CHINESE_CAN_FLY_ID);

    /**
     * 获取中国能飞魔咒，不存在时返回 null
     */
    public static Holder<Enchantment> getChineseCanFly(HolderLookup.Provider provider) {
        // lookupOrThrow throws if the provider has no enchantment registry, while a missing entry
        // only yields null, so callers must null-check the result.
        return provider.lookupOrThrow(Registries.ENCHANTMENT).get(CHINESE_CAN_FLY_KEY).orElse(null);
    }
}
