// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(level);
    }

    /**
     * Minecraft posts this event from its own entity tracking, not from a player method.
     */
    public void startTracking(Entity entity) {
        entity.trackers.add(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(this, entity));
    }
}
