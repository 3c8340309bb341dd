// Stand-in for Forge.
package net.minecraftforge.fml;

import java.util.function.*;

import net.minecraftforge.api.distmarker.*;

public final class DistExecutor {
    /**
     * Settable side, CLIENT by default.
     */
    public static Dist dist = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (DistExecutor.dist == dist) {
            toRun.get().run();
        }
    }
}
