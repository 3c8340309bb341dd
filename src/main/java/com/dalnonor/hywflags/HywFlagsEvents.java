package com.dalnonor.hywflags;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Forge-bus event hooks: re-syncing when a player starts tracking a carrying soldier, and
 * clearing/dropping the flag on death. Give/take is handled by the mixin.
 */
public class HywFlagsEvents {

    /**
     * When a player begins tracking a soldier that already carries a flag, push that soldier's
     * flag to them.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        Entity target = event.getTarget();
        // Only soldiers that carry a flag produce a packet for the new tracker.
        if (event.getEntity() instanceof ServerPlayer player && FlagLogic.hasFlag(target)) {
            HywFlagsNetworkHelper.syncTo(player, target);
        }
    }

    /**
     * On the death of an entity carrying a flag: drop the flag (if configured) or just clear it.
     * Server side only.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // Returning on the client means the drop happens once, on the server. Entities with
        // nothing to clear are skipped.
        if (entity.m_9236_().m_5776_() || !FlagLogic.hasFlag(entity)) {
            return;
        }
        if (HywFlagsConfig.CONFIG.dropFlagOnDeath.get()) {
            FlagLogic.dropFlag(entity);
        } else {
            // Clear and then sync so tracking clients stop showing the flag.
            FlagLogic.setFlagRaw(entity, ItemStack.f_41583_);
            HywFlagsNetworkHelper.sync(entity);
        }
    }
}
