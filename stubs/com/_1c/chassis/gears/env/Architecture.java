// Stand-in for 1C's chassis gears library (com._1c.chassis.gears.env), with only what ring-support uses.
package com._1c.chassis.gears.env;

public enum Architecture {
    X86,
    X86_64
}
