// Stand-in for 1C's ring framework (com._1c.ring.framework.registry), with only what ring-support uses.
package com._1c.ring.framework.registry;

import com._1c.chassis.gears.env.Architecture;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class ModuleId {
    private final String name;
    private final Version version;
    private final Architecture architecture;
    private final CommandRegistryType registryType;

    public ModuleId(String name, Version version, Architecture architecture, CommandRegistryType registryType) {
        this.name = name;
        this.version = version;
        this.architecture = architecture;
        this.registryType = registryType;
    }

    @Nonnull
    public String getName() {
        return name;
    }

    @Nonnull
    public Architecture getArchitecture() {
        return architecture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleId that = (ModuleId) o;
        return name.equals(that.name) && version.equals(that.version) && architecture == that.architecture
                && registryType == that.registryType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version, architecture, registryType);
    }

    @Override
    public String toString() {
        return name + " " + version + " " + architecture + " " + registryType;
    }
}
