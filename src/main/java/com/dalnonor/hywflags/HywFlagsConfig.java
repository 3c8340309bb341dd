/*
 * Builds the common config spec and its single shared instance in one static step. It exposes live
 * boolean values that flag eligibility and death handling read at call time. Keys fall in a units
 * section and a misc section. The units section holds five eligibility toggles, all off by
 * default. The misc section holds a death-drop toggle that defaults to on.
 */
package com.dalnonor.hywflags;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Single source of truth for which units may carry Betsy Ross flags.
 */
public class HywFlagsConfig {
    public static final ForgeConfigSpec SPEC;
    public static final HywFlagsConfig CONFIG;

    static {
        // configure calls the constructor with the builder and returns both the filled instance
        // and the finished spec, so the values in CONFIG are bound to SPEC.
        Pair<HywFlagsConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(HywFlagsConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ForgeConfigSpec.BooleanValue allowAllUnits;
    public final ForgeConfigSpec.BooleanValue allowRangedUnits;
    public final ForgeConfigSpec.BooleanValue allowCavalryUnits;
    public final ForgeConfigSpec.BooleanValue allowSiegeUnits;
    public final ForgeConfigSpec.BooleanValue allowNonCombatUnits;
    public final ForgeConfigSpec.BooleanValue dropFlagOnDeath;

    HywFlagsConfig(ForgeConfigSpec.Builder builder) {
        // push nests the following keys under units, e.g. units.allowRangedUnits. Each push needs
        // its matching pop, or later keys nest inside this section.
        builder.push("units");
        allowAllUnits = builder
                .comment("Allow every Hundred Years Warfare combat unit to carry a Betsy Ross flag.")
                .define("allowAllUnits", false);
        allowRangedUnits = builder
                .comment("Allow ranged units (archers, crossbowmen, gunners) to carry flags.")
                .define("allowRangedUnits", false);
        allowCavalryUnits = builder
                .comment("Allow cavalry units to carry flags.")
                .define("allowCavalryUnits", false);
        allowSiegeUnits = builder
                .comment("Allow siege units to carry flags.")
                .define("allowSiegeUnits", false);
        allowNonCombatUnits = builder
                .comment("Allow non-combat units (workers, villagers) to carry flags.")
                .define("allowNonCombatUnits", false);
        builder.pop();

        builder.push("misc");
        dropFlagOnDeath = builder
                .comment("Drop the carried flag as an item when the soldier dies.")
                .define("dropFlagOnDeath", true);
        builder.pop();
    }
}
