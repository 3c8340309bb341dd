// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class PlayerEvent {
    /**
     * Not a PlayerEvent subclass here.
     */
    public record StartTracking(Player getEntity, Entity getTarget) {
    }
}
