package com._1c.installer.ring.support;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.nio.file.Path;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * An immutable description of one ring module: its name, architecture, component version and file.
 * The registry uses it both as input and to report replaced registrations. Equality and hash cover
 * all four fields, so instances can be kept in hash sets.
 */
public final class RingModuleRegistration {
    private final String moduleName;
    private final Architecture architecture;
    private final SemanticVersion version;
    private final Path file;

    /**
     * The name must be non-empty, and the architecture and version must be non-null. An invalid
     * argument throws IllegalArgumentException.
     */
    public RingModuleRegistration(String moduleName, Architecture architecture, SemanticVersion version, Path file) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(moduleName), "moduleName must not be null or empty");
        Preconditions.checkArgument(architecture != null, "architecture must not be null");
        Preconditions.checkArgument(version != null, "version must not be null");
        Preconditions.checkArgument(moduleName != null, "moduleName must not be null");

        this.moduleName = moduleName;
        this.architecture = architecture;
        this.version = version;
        this.file = file;
    }

    @Nonnull
    public String getModuleName() {
        return moduleName;
    }

    @Nonnull
    public Architecture getArchitecture() {
        return architecture;
    }

    @Nonnull
    public SemanticVersion getVersion() {
        return version;
    }

    @Nonnull
    public Path getFile() {
        return file;
    }

    /**
     * Two instances are equal only when all four fields match, so the same module with a different
     * file counts as a different registration.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RingModuleRegistration that = (RingModuleRegistration) o;
        return Objects.equals(moduleName, that.moduleName) &&
                architecture == that.architecture &&
                Objects.equals(version, that.version) &&
                Objects.equals(file, that.file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(moduleName, architecture, version, file);
    }

    @Override
    public String toString() {
        // Renders as name@version:architecture -> file.
        return moduleName + "@" + version + ":" + architecture.getName() + " -> " + file;
    }
}
