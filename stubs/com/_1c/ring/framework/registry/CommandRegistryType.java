// Stand-in for 1C's ring framework (com._1c.ring.framework.registry), with only what ring-support uses.
package com._1c.ring.framework.registry;

public enum CommandRegistryType {
    CENTRAL
}
