// Stand-in for Minecraft.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Named by its field, unlike game sound ids.
     */
    public static final SoundEvent f_11678_ = new SoundEvent("f_11678_");
    public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");
}
