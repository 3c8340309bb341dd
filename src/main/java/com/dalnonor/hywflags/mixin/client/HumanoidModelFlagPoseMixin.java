/*
 * Overwrites the arm poses of a humanoid model at the tail of setupAnim, so the values written
 * here replace whatever the normal animation set for that frame. It acts only when FlagLogic
 * allows the entity to carry a flag and the stack from FlagLogic.getFlag does not report m_41619_.
 * The arm chosen by m_5737_ holds the pole and the other arm reaches across. The mixin uses
 * priority 1500 rather than the default 1000.
 */
package com.dalnonor.hywflags.mixin.client;

import com.dalnonor.hywflags.FlagLogic;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HumanoidModel.class, priority = 1500)
public class HumanoidModelFlagPoseMixin {

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private <T extends LivingEntity> void hywflags$poseArmsForFlag(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {

        if (!FlagLogic.canCarryFlag(entity)) {
            return;
        }

        ItemStack flag = FlagLogic.getFlag(entity);
        if (flag.m_41619_()) {
            return;
        }

        HumanoidModel<?> self = (HumanoidModel<?>) (Object) this;

        boolean leftHanded = entity.m_5737_() == HumanoidArm.LEFT;
        // yawSign mirrors the pose for left-handers: the pole arm's f_104204_ becomes -0.6 when
        // right-handed and 0.6 when left-handed.
        float yawSign = leftHanded ? -1.0F : 1.0F;

        ModelPart poleArm = leftHanded ? self.f_102812_ : self.f_102811_;
        ModelPart otherArm = leftHanded ? self.f_102811_ : self.f_102812_;

        // Plain assignments overwrite the values computed earlier in setupAnim, so both arms hold
        // this fixed pose whatever limbSwing is.
        poleArm.f_104203_ = -1.7F;
        poleArm.f_104204_ = -0.6F * yawSign;
        poleArm.f_104205_ = 0.0F;

        otherArm.f_104203_ = -1.0F;
        otherArm.f_104204_ = 0.5F * yawSign;
        otherArm.f_104205_ = 0.0F;
    }
}
