// Stand-in for 1C's chassis gears library (com._1c.chassis.gears.env), with only what ring-support uses.
package com._1c.chassis.gears.env;

import java.nio.file.Path;

import javax.annotation.Nonnull;

public interface IEnvironment {
    @Nonnull
    Path getRingCommandRegistryDirectory();
}
