// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import org.joml.*;

/**
 * Has no pivot, cubes or children, unlike Minecraft's ModelPart.
 */
public class ModelPart {
    public float f_104203_, f_104204_, f_104205_;

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }
}
