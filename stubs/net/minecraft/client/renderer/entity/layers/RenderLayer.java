// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.*;
import net.minecraft.world.entity.*;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final M parentModel;

    /**
     * Takes the model directly; Minecraft's takes a renderer parent.
     */
    protected RenderLayer(M parentModel) {
        this.parentModel = parentModel;
    }

    public M getParentModel() {
        return parentModel;
    }
}
