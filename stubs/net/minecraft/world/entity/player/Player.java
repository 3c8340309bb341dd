// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    /**
     * A flat list of whole stacks, unlike Minecraft's slotted Inventory.
     */
    public final List<ItemStack> inventory = new ArrayList<>();
    public int inventorySize = 36;

    public Player(Level level) {
        super(level);
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.size() < inventorySize && inventory.add(stack);
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        m_19983_(stack);
    }
}
