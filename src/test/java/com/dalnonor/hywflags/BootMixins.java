package com.dalnonor.hywflags;

import net.minecraftforge.fml.loading.*;

import org.junit.platform.launcher.*;

/** Boots the mixins before any test class loads a game class, as the launcher does before the game. */
public class BootMixins implements LauncherSessionListener {
    public void launcherSessionOpened(LauncherSession session) {
        MixinHost.boot();
    }
}
