/*
 * Registers and removes ring modules in the platform command registry. Each public method checks
 * its arguments, builds a fresh registry from the injected environment, applies one update or
 * removal per module id, then calls write once. A registration or name whose architecture is
 * ANYARCH turns into two ids, one for x86 and one for x86_64. Every module id uses only the major,
 * minor and patch parts of the component version and is tied to the central registry type.
 */
package com._1c.installer.ring.support;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com._1c.ring.framework.impl.registry.PlatformFileCommandRegistry;
import com._1c.ring.framework.registry.CommandRegistryType;
import com._1c.ring.framework.registry.ICommandRegistry;
import com._1c.ring.framework.registry.ModuleId;
import com._1c.ring.framework.registry.ModuleLookupException;
import com._1c.ring.framework.registry.Version;
import com.google.common.base.Preconditions;

import java.net.URI;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ThreadSafe
// синглтон, в его методах синхронизация
class RingCommandRegistry implements IRingCommandRegistry {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Passed to PlatformFileCommandRegistry.create on every call rather than held as a built
     * registry.
     */
    @Inject
    private IEnvironment environment;

    @Nonnull
    @Override
    public synchronized Set<RingModuleRegistration> registerRingModules(Set<RingModuleRegistration> registrations) {
        Preconditions.checkArgument(registrations != null && !registrations.isEmpty(),
                "registrations must not be null or empty");

        // A new registry object per call, so each call starts from whatever create loads and not
        // from an earlier call's in-memory state.
        ICommandRegistry commandRegistry = PlatformFileCommandRegistry.create(environment, logger);

        Set<RingModuleRegistration> removed = new HashSet<>();

        for (RingModuleRegistration reg : registrations) {
            // A null element stops the call before write, so updates already made in memory for
            // earlier elements are not written.
            Preconditions.checkArgument(reg != null, "registrations must not contain null");
            removed.addAll(register(reg, commandRegistry));
        }
        // All updates are written together, once, after the loop.
        commandRegistry.write();
        return removed;
    }

    @Override
    public synchronized void unregisterRingModules(Set<RingModuleRegistration> registrations) {
        Preconditions.checkArgument(registrations != null && !registrations.isEmpty(),
                "registrations must not be null or empty");

        ICommandRegistry commandRegistry = PlatformFileCommandRegistry.create(environment, logger);

        for (RingModuleRegistration reg : registrations) {
            // ANYARCH is never stored as an id of its own, so removal clears both entries that
            // registration made.
            if (reg.getArchitecture().equals(Architecture.ANYARCH)) {
                unregister(reg.getVersion(), Architecture.X86, reg.getModuleName(), commandRegistry);
                unregister(reg.getVersion(), Architecture.X86_64, reg.getModuleName(), commandRegistry);
            } else {
                unregister(reg.getVersion(), reg.getArchitecture(), reg.getModuleName(), commandRegistry);
            }
        }

        commandRegistry.write();
    }

    @Override
    public synchronized void unregisterRingModules(SemanticVersion componentVersion, Architecture componentArch,
                                                   Set<String> modules) {
        Preconditions.checkArgument(componentVersion != null, "componentVersion must not be null");
        Preconditions.checkArgument(componentArch != null, "componentArch must not be null");
        Preconditions.checkArgument(modules != null, "modules must not be null");
        Preconditions.checkArgument(!modules.isEmpty(), "modules must not be empty");

        ICommandRegistry commandRegistry = PlatformFileCommandRegistry.create(environment, logger);

        for (String module : modules) {
            // The same expansion as in the other overload, applied to every name with the one
            // version and architecture.
            if (Architecture.ANYARCH.equals(componentArch)) {
                unregister(componentVersion, Architecture.X86, module, commandRegistry);
                unregister(componentVersion, Architecture.X86_64, module, commandRegistry);
            } else {
                unregister(componentVersion, componentArch, module, commandRegistry);
            }
        }

        commandRegistry.write();
    }

    /**
     * Builds one or two module ids for the registration. For each id it records any source already
     * registered, then points the id at the registration's file.
     */
    private Set<RingModuleRegistration> register(RingModuleRegistration reg, ICommandRegistry commandRegistry) {
        // ANYARCH означает обе архитектуры (x86 и x86_64): регистрируем модуль для каждой из них
        Set<ModuleId> toReg = new HashSet<>(3, 1);
        if (reg.getArchitecture().equals(Architecture.ANYARCH)) {
            toReg.add(fromComponent(reg.getModuleName(), reg.getVersion(), Architecture.X86));
            toReg.add(fromComponent(reg.getModuleName(), reg.getVersion(), Architecture.X86_64));
        } else {
            toReg.add(fromComponent(reg.getModuleName(), reg.getVersion(), reg.getArchitecture()));
        }

        Set<RingModuleRegistration> removed = new HashSet<>(3, 1);
        for (ModuleId moduleId : toReg) {
            try {
                // The lookup must run before update on the next line, or it would return the new
                // file and the replaced path would be lost.
                URI moduleSource = commandRegistry.getModuleSource(moduleId);
                // The returned entry takes its architecture from the id, so an ANYARCH input gives
                // entries for x86 and x86_64 separately.
                removed.add(
                        new RingModuleRegistration(
                                moduleId.getName(),
                                Architecture.fromGears(moduleId.getArchitecture()),
                                reg.getVersion(),
                                Paths.get(moduleSource)
                        )
                );
            } catch (ModuleLookupException ignored) {
                // модуль ещё не зарегистрирован, затенять нечего
            }
            commandRegistry.update(moduleId, reg.getFile().toUri());
            logger.info(IMessagesList.Messages.ringModuleRegistered(moduleId));
        }

        return removed;
    }

    private void unregister(SemanticVersion componentVersion, Architecture componentArch, String moduleName,
                            ICommandRegistry commandRegistry) {
        ModuleId moduleId = fromComponent(moduleName, componentVersion, componentArch);
        commandRegistry.remove(moduleId);
        logger.info(IMessagesList.Messages.ringModuleUnregistered(moduleId));
    }

    /**
     * All ids built here use the central registry type, so registration and removal refer to the
     * same entries.
     */
    private ModuleId fromComponent(String moduleName, SemanticVersion componentVersion, Architecture componentArch) {
        Version ringModuleVersion = stripVersion(componentVersion);
        com._1c.chassis.gears.env.Architecture ringModuleArch = componentArch.toGears();

        return new ModuleId(moduleName, ringModuleVersion, ringModuleArch, CommandRegistryType.CENTRAL);
    }

    /**
     * Only major, minor and patch are kept, so component versions that differ in other parts give
     * the same three-part ring version.
     */
    private Version stripVersion(SemanticVersion version) {
        return new Version(version.getMajor(), version.getMinor(), version.getPatch());
    }

}
