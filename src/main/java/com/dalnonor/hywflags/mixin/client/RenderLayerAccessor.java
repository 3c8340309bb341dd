/*
 * Exposes RenderLayer's getParentModel through an invoker, so the item layer mixin can reach the
 * model and place the flag on its arm.
 */
package com.dalnonor.hywflags.mixin.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(RenderLayer.class)
public interface RenderLayerAccessor {
    @Invoker("getParentModel")
    EntityModel<?> hywflags$getParentModel();
}
