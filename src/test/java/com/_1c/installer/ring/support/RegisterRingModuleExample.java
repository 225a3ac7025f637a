/*
 * Turns five command-line arguments into one RingModuleRegistration. It then builds a Guice
 * injector from RingSupportModule plus an IEnvironment whose registry directory is the first
 * argument, and asks the resulting IRingCommandRegistry to register that module, printing every
 * registration the call returns as shadowed.
 */
package com._1c.installer.ring.support;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com.google.common.collect.ImmutableSet;
import com.google.inject.Guice;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

/**
 * Registers one ring module: {@code <registry directory> <module> <version such as 8.3.24> <x86|x86_64|anyarch>
 * <jar>}, then prints the registrations that it shadowed.
 */
public final class RegisterRingModuleExample {
    public static void main(String[] args) {
        Path directory = Paths.get(args[0]);
        String[] version = args[2].split("\\.");
        RingModuleRegistration registration = new RingModuleRegistration(args[1],
                Architecture.valueOf(args[3].toUpperCase(Locale.ROOT)),
                new SemanticVersion(Integer.parseInt(version[0]), Integer.parseInt(version[1]),
                        Integer.parseInt(version[2])),
                Paths.get(args[4]).toAbsolutePath());

        // The lambda is the whole environment, handing the first argument out as the registry
        // directory.
        IRingCommandRegistry registry = Guice.createInjector(new RingSupportModule(),
                binder -> binder.bind(IEnvironment.class).toInstance(() -> directory))
                .getInstance(IRingCommandRegistry.class);

        for (RingModuleRegistration shadowed : registry.registerRingModules(ImmutableSet.of(registration))) {
            System.out.println("Shadowed: " + shadowed);
        }
    }
}
