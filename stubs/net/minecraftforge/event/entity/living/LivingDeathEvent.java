// Stand-in for Forge.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

/**
 * Holds no damage source.
 */
public record LivingDeathEvent(LivingEntity getEntity) {
}
