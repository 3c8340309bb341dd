// Stand-in for the Hundred Years War mod.
package ydmsama.hundred_years_war.main.entity.entities;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

import ydmsama.hundred_years_war.main.entity.utils.*;

public class BaseCombatEntity extends LivingEntity {
    public BaseCombatEntity(Level level) {
        super(level);
    }

    public boolean tryReplaceEquipment(Player player) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if (held.m_41619_()) {
            return false;
        }
        m_21008_(InteractionHand.MAIN_HAND, held);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return true;
    }

    public EquipmentInteractionHintAction getEquipmentInteractionHintAction(Player player) {
        return EquipmentInteractionHintAction.NONE;
    }
}
