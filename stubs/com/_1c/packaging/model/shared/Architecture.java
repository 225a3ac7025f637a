// Stand-in for 1C's packaging model library (com._1c.packaging.model.shared), with only what ring-support uses.
package com._1c.packaging.model.shared;

import java.util.Locale;

import javax.annotation.Nonnull;

public enum Architecture {
    X86,
    X86_64,
    ANYARCH;

    @Nonnull
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Nonnull
    public com._1c.chassis.gears.env.Architecture toGears() {
        return com._1c.chassis.gears.env.Architecture.valueOf(name());
    }

    @Nonnull
    public static Architecture fromGears(com._1c.chassis.gears.env.Architecture architecture) {
        return valueOf(architecture.name());
    }
}
