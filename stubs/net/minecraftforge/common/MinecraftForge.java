// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.*;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
