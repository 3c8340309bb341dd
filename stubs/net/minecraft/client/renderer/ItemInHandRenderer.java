// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

import org.joml.*;

public class ItemInHandRenderer {
    public record Drawn(ItemStack stack, ItemDisplayContext context, boolean leftHand, Matrix4f pose) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Records the call and draws nothing, unlike Minecraft's ItemInHandRenderer.
     */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        drawn.add(new Drawn(stack, context, leftHand, new Matrix4f(poseStack.m_85850_())));
    }
}
