// Stand-in for Minecraft 1.21.1's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Concrete in this stub, unlike Minecraft, where LivingEntity is abstract.
 */
public class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack getOffhandItem() { return hands.getOrDefault(InteractionHand.OFF_HAND, ItemStack.EMPTY); }
}
