package com.dalnonor.hywflags.mixin;

import com.dalnonor.hywflags.FlagLogic;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ydmsama.hundred_years_war.main.entity.entities.BaseCombatEntity;
import ydmsama.hundred_years_war.main.entity.utils.EquipmentInteractionHintAction;

/**
 * Injects flag give/take behavior into the Hundred Years Warfare soldier interaction methods,
 * HEAD-cancelling with a flag-aware branch. When no flag branch applies, the original
 * equipment logic runs unchanged.
 */
@Mixin(value = BaseCombatEntity.class, remap = false)
public abstract class BaseCombatEntityFlagMixin {

    /**
     * Setting a return value cancels the original method. Leaving it unset lets the original
     * equipment logic run.
     */
    @Inject(method = "tryReplaceEquipment", at = @At("HEAD"), cancellable = true)
    private void hywflags$tryFlagReplacement(Player player, CallbackInfoReturnable<Boolean> cir) {
        BaseCombatEntity self = (BaseCombatEntity) (Object) this;
        if (player == null || player.m_9236_().m_5776_() || !player.m_6144_()) {
            return; // only handled server-side while the player is sneaking
        }
        if (!FlagLogic.canCarryFlag(self)) {
            return; // ineligible units fall through to the normal equipment replacement
        }
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        // A held flag always triggers a give, even when the soldier already carries one; the old
        // flag goes back to the player.
        if (FlagLogic.isFlagItem(held)) {
            cir.setReturnValue(FlagLogic.giveFlag(self, player, held));
        } else if (held.m_41619_() && FlagLogic.hasFlag(self)) {
            cir.setReturnValue(FlagLogic.takeFlag(self, player));
        }
    }

    @Inject(method = "getEquipmentInteractionHintAction", at = @At("HEAD"), cancellable = true)
    private void hywflags$flagHint(Player player, CallbackInfoReturnable<EquipmentInteractionHintAction> cir) {
        BaseCombatEntity self = (BaseCombatEntity) (Object) this;
        // There is no side or sneaking check here, so the hint appears whenever the held item
        // matches, even when the player isn't sneaking.
        if (player == null || !FlagLogic.canCarryFlag(self)) {
            return;
        }
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if (FlagLogic.isFlagItem(held)) {
            // Reuse REPLACE so the swap indicator is shown.
            cir.setReturnValue(EquipmentInteractionHintAction.REPLACE);
        } else if (held.m_41619_() && FlagLogic.hasFlag(self)) {
            // DROP_EXTERNAL marks the take-off action for an empty hand.
            cir.setReturnValue(EquipmentInteractionHintAction.DROP_EXTERNAL);
        }
    }
}
