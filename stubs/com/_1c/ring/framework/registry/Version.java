// Stand-in for 1C's ring framework (com._1c.ring.framework.registry), with only what ring-support uses.
package com._1c.ring.framework.registry;

public record Version(int major, int minor, int patch) {
    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
