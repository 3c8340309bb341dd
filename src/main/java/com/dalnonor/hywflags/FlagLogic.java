package com.dalnonor.hywflags;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import ydmsama.hundred_years_war.main.entity.entities.BaseCombatEntity;
import ydmsama.hundred_years_war.main.entity.entities.BaseWorkerEntity;
import ydmsama.hundred_years_war.main.entity.entities.tags.CavalryUnit;
import ydmsama.hundred_years_war.main.entity.entities.tags.NonCombatUnit;
import ydmsama.hundred_years_war.main.entity.entities.tags.RangedUnit;
import ydmsama.hundred_years_war.main.entity.entities.tags.SiegeUnit;

/**
 * All flag semantics: which units may carry a flag, which items are flags, and the logic to
 * give/take/drop a flag on a soldier. The StartTracking and death hooks live in
 * {@link HywFlagsEvents}.
 */
public final class FlagLogic {
    /** Persistent data key holding the carried flag stack. */
    public static final String NBT_KEY = "HywFlagsCarriedFlag";

    /**
     * Only these two registry ids count as flags. Ids are compared by namespace and path, so an
     * item with the same path in another namespace does not match.
     */
    private static final ResourceLocation FLAG_STANDARD = new ResourceLocation("betsyross", "flag_standard");
    private static final ResourceLocation BANNER_STANDARD = new ResourceLocation("betsyross", "banner_standard");

    private FlagLogic() {
    }

    /** True if the stack is one of the two Betsy Ross flag items. */
    public static boolean isFlagItem(ItemStack stack) {
        // Null and empty stacks are never flags, so callers may pass an unchecked hand slot.
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return FLAG_STANDARD.equals(id) || BANNER_STANDARD.equals(id);
    }

    /**
     * True if this entity is a {@link BaseCombatEntity} eligible to carry a flag, per the
     * config. When {@code allowAllUnits} is on, every soldier qualifies and the per-category
     * toggles are ignored.
     */
    public static boolean canCarryFlag(Entity entity) {
        // Anything that is not a BaseCombatEntity is refused before the config is read, even with
        // allowAllUnits on.
        if (!(entity instanceof BaseCombatEntity)) {
            return false;
        }
        HywFlagsConfig cfg = HywFlagsConfig.CONFIG;
        if (cfg.allowAllUnits.get()) {
            return true;
        }
        // Workers and non-combat units depend on their own toggle alone. The ranged, cavalry and
        // siege checks below never apply to them.
        if (entity instanceof BaseWorkerEntity || entity instanceof NonCombatUnit) {
            return cfg.allowNonCombatUnits.get();
        }
        // The category checks can only veto. A unit tagged both ranged and cavalry needs both
        // toggles on, and an untagged soldier always qualifies.
        if (entity instanceof RangedUnit && !cfg.allowRangedUnits.get()) {
            return false;
        }
        if (entity instanceof CavalryUnit && !cfg.allowCavalryUnits.get()) {
            return false;
        }
        if (entity instanceof SiegeUnit && !cfg.allowSiegeUnits.get()) {
            return false;
        }
        return true;
    }

    /** Returns the carried flag, or an empty stack if none. Never null. */
    public static ItemStack getFlag(Entity entity) {
        if (entity == null) {
            return ItemStack.f_41583_;
        }
        CompoundTag data = entity.getPersistentData();
        // 10 is the compound tag type id
        if (!data.m_128425_(NBT_KEY, 10)) {
            return ItemStack.f_41583_;
        }
        return ItemStack.m_41712_(data.m_128469_(NBT_KEY));
    }

    /** True when the entity carries a non-empty flag. */
    public static boolean hasFlag(Entity entity) {
        return !getFlag(entity).m_41619_();
    }

    /** Writes the flag directly to NBT without syncing or side effects. */
    public static void setFlagRaw(Entity entity, ItemStack stack) {
        CompoundTag data = entity.getPersistentData();
        // A null or empty stack removes the key instead of storing an empty compound, so hasFlag
        // turns false.
        if (stack == null || stack.m_41619_()) {
            data.m_128473_(NBT_KEY);
        } else {
            // The stored flag is always a count of 1, set on a copy so the caller's stack count is
            // untouched.
            ItemStack copy = stack.m_41777_();
            copy.m_41764_(1);
            data.m_128365_(NBT_KEY, copy.m_41739_(new CompoundTag()));
        }
    }

    /**
     * Gives one flag from the player's stack to a soldier. The soldier's previous flag (if any)
     * is returned to the player. Returns true on success.
     */
    public static boolean giveFlag(BaseCombatEntity soldier, Player player, ItemStack playerStack) {
        if (!canCarryFlag(soldier) || !isFlagItem(playerStack)) {
            return false;
        }
        // Read the old flag before it is overwritten, or it could not be handed back.
        ItemStack previous = getFlag(soldier);
        ItemStack newFlag = playerStack.m_41777_();
        newFlag.m_41764_(1);
        newFlag.m_41749_("Raised"); // the carried copy never keeps the "Raised" tag
        setFlagRaw(soldier, newFlag);
        // One item leaves the player's hand only after the soldier holds the new flag.
        playerStack.m_41774_(1);

        if (!previous.m_41619_()) {
            giveBack(player, previous);
        }
        soldier.m_9236_().m_5594_(null, soldier.m_20183_(), SoundEvents.f_11678_,
                SoundSource.NEUTRAL, 0.8f, 1.0f);
        // Sync after all changes so trackers receive the final state.
        HywFlagsNetworkHelper.sync(soldier);
        return true;
    }

    /**
     * Takes the flag off a soldier and returns it to the player. Returns true on success.
     */
    public static boolean takeFlag(BaseCombatEntity soldier, Player player) {
        ItemStack flag = getFlag(soldier);
        if (flag.m_41619_()) {
            return false;
        }
        // Clear the soldier first so the flag is never on both the soldier and the player.
        setFlagRaw(soldier, ItemStack.f_41583_);
        giveBack(player, flag);
        soldier.m_9236_().m_5594_(null, soldier.m_20183_(), SoundEvents.f_12019_,
                SoundSource.NEUTRAL, 0.8f, 1.0f);
        HywFlagsNetworkHelper.sync(soldier);
        return true;
    }

    /**
     * Drops the carried flag as a world item at the entity's position (used on death when
     * {@code dropFlagOnDeath} is true) and clears it.
     */
    public static void dropFlag(LivingEntity soldier) {
        ItemStack flag = getFlag(soldier);
        if (flag.m_41619_()) {
            return;
        }
        // Clear before spawning the item so the flag cannot be dropped twice.
        setFlagRaw(soldier, ItemStack.f_41583_);
        soldier.m_19983_(flag);
        HywFlagsNetworkHelper.sync(soldier);
    }

    private static void giveBack(Player player, ItemStack stack) {
        // If the inventory has no room, the flag is dropped at the player rather than lost.
        if (!player.m_36356_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
