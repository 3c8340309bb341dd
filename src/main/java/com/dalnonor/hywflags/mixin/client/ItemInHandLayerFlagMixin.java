/*
 * Draws a flag in place of held items when FlagLogic lets the entity carry one and its flag stack
 * does not report m_41619_. renderArmWithItem is intercepted per arm, and it is cancelled only for
 * the arm returned by m_5737_. render is intercepted as a whole only when both the m_21205_ and
 * m_21206_ stacks report m_41619_. Both paths share hywflags$renderFlag, which moves to the parent
 * model's arm through RenderLayerAccessor and passes drawing to the shadowed item renderer.
 */
package com.dalnonor.hywflags.mixin.client;

import com.dalnonor.hywflags.FlagLogic;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public class ItemInHandLayerFlagMixin {

    /**
     * Item renderer of the target layer, which hywflags$renderFlag uses to draw the flag.
     */
    @Shadow private ItemInHandRenderer f_234844_;

    @Inject(method = "renderArmWithItem",at = @At("HEAD"),cancellable = true)
    private void hywflags$renderFlagInHand(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
                                           HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers,
                                           int packedLight, CallbackInfo ci) {
        if (!FlagLogic.canCarryFlag(entity)) {
            return;
        }

        ItemStack flag = FlagLogic.getFlag(entity);
        if (flag.m_41619_()) {
            return;
        }

        // Only the m_5737_ arm is replaced; a call for the other arm continues into the original
        // method.
        if (arm != entity.m_5737_()) {
            return;
        }

        hywflags$renderFlag(entity, flag, displayContext, arm, poseStack, buffers, packedLight);
        // Cancelling skips the original drawing of stack for this arm, so the flag takes that
        // item's place.
        ci.cancel();
    }

    @Inject(method = "render",at = @At("HEAD"),cancellable = true)
    private void hywflags$renderEmptyHanded(PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                                            LivingEntity entity, float limbSwing, float limbSwingAmount,
                                            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch,
                                            CallbackInfo ci)
    {

        // Proceeds only when both stacks report m_41619_; otherwise the per-arm hook above is
        // responsible for the flag.
        if (!entity.m_21205_().m_41619_() || !entity.m_21206_().m_41619_()) {
            return;
        }

        if (!FlagLogic.canCarryFlag(entity)) {
            return;
        }

        ItemStack flag = FlagLogic.getFlag(entity);
        if (flag.m_41619_()) {
            return;
        }

        HumanoidArm arm = entity.m_5737_();

        // The display context follows the main arm: RIGHT gives THIRD_PERSON_RIGHT_HAND, and
        // anything else gives THIRD_PERSON_LEFT_HAND.
        ItemDisplayContext ctx = arm == HumanoidArm.RIGHT
                ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                : ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

        // This push/pop pair leaves the caller's pose unchanged even though the rest of render is
        // cancelled.
        poseStack.m_85836_();
        hywflags$renderFlag(entity, flag, ctx, arm, poseStack, buffers, packedLight);
        poseStack.m_85849_();

        ci.cancel();
    }

    private void hywflags$renderFlag(LivingEntity entity, ItemStack flag, ItemDisplayContext displayContext,
                                     HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers,
                                     int packedLight)
    {

        // A fresh pose entry keeps the arm transform and the offsets below local to the flag; the
        // matching pop is the last step.
        poseStack.m_85836_();

        ((ArmedModel) ((RenderLayerAccessor) (Object) this)
                .hywflags$getParentModel())
                .m_6002_(arm, poseStack);

        // Pose rotations compose in order, so swapping these two calls would give a different
        // final orientation.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        // leftHand sets the sign of the first offset: -1/16 = -0.0625 for the left arm and 0.0625
        // for the right, with 0.125 and -0.625 fixed on the other two.
        boolean leftHand = arm == HumanoidArm.LEFT;

        // Offset para mover a bandeira para a esquerda/direita
        poseStack.m_252880_((leftHand ? -1 : 1) / 16.0F, 0.125F, -0.625F);

        this.f_234844_.m_269530_(entity, flag, displayContext, leftHand, poseStack, buffers, packedLight);

        poseStack.m_85849_();
    }
}
