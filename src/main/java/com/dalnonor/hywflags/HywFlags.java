/*
 * Serves as the mod's entry point. Its constructor, run by Forge when the mod loads, registers the
 * common config spec, hooks common setup on the mod event bus and puts the static event handlers
 * on the Forge event bus. Network channel registration waits until common setup.
 */
package com.dalnonor.hywflags;

import com.dalnonor.hywflags.network.HywFlagsNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(HywFlags.MOD_ID)
public class HywFlags {
    public static final String MOD_ID = "hywflags";
    public static final Logger LOGGER = LoggerFactory.getLogger("HYW Betsy Ross Flags");

    public HywFlags() {
        // Register our common config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HywFlagsConfig.SPEC);

        // Network registration runs during common setup; the static event hooks go on the
        // Forge event bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(HywFlagsEvents.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the registration so it runs on the main thread after the parallel
        // setup dispatch finishes.
        event.enqueueWork(HywFlagsNetwork::register);
    }
}
