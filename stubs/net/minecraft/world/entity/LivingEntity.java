// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
    /**
     * Holds only the two hands, unlike Minecraft's, which also keeps armor slots.
     */
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    public HumanoidArm mainArm = HumanoidArm.RIGHT;

    public LivingEntity(Level level) {
        super(level);
    }

    public HumanoidArm m_5737_() {
        return mainArm;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack m_21205_() {
        return hands[0];
    }

    public ItemStack m_21206_() {
        return hands[1];
    }
}
