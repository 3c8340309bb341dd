// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer f_234844_;

    public ItemInHandLayer(M parentModel, ItemInHandRenderer itemInHandRenderer) {
        super(parentModel);
        this.f_234844_ = itemInHandRenderer;
    }

    /**
     * Unlike Minecraft's layer, this applies no baby scaling before drawing the hands.
     */
    public void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
                       float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean leftHanded = entity.m_5737_() == HumanoidArm.LEFT;
        ItemStack right = leftHanded ? entity.m_21206_() : entity.m_21205_();
        ItemStack left = leftHanded ? entity.m_21205_() : entity.m_21206_();
        if (right.m_41619_() && left.m_41619_()) {
            return;
        }
        poseStack.m_85836_();
        renderArmWithItem(entity, right, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffers, packedLight);
        renderArmWithItem(entity, left, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Unlike Minecraft's, this adds no turn or shift after the arm transform, so the pose passed
     * on comes from the arm alone.
     */
    protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
                                     HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (stack.m_41619_()) {
            return;
        }
        poseStack.m_85836_();
        getParentModel().m_6002_(arm, poseStack);
        f_234844_.m_269530_(entity, stack, displayContext, arm == HumanoidArm.LEFT, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }
}
