package net.mcreator.createmobbed.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's common config, {@code create_mobbed-config.toml}.
 */
public class CreateMobbedConfigConfiguration {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    /** Kills a mob shard needs to be full, unless a data pack says otherwise. */
    public static final ModConfigSpec.ConfigValue<Double> BASE_MOB_CHARGE_AMOUNT;

    static {
        BUILDER.push("mob_shard");
        BASE_MOB_CHARGE_AMOUNT = BUILDER.define("base_mob_charge_amount", 100.0);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
