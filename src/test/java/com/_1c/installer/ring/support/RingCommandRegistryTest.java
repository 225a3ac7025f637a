/*
 * Exercises IRingCommandRegistry as RingSupportModule wires it, against a registry directory
 * inside a JUnit temporary folder. Most tests build a fresh registry for each call, so what one
 * call registers reaches the next only through what is kept in that directory. The effect of a
 * register or unregister is read back from the set of shadowed registrations that a later
 * registerRingModules call returns.
 */
package com._1c.installer.ring.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com.google.common.collect.ImmutableSet;
import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RingCommandRegistryTest {
    private static final SemanticVersion VERSION = new SemanticVersion(8, 3, 24);

    /**
     * Gives each test an empty folder, so registrations from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Module environment;
    private Path firstJar;
    private Path secondJar;

    @Before
    public void setUp() {
        Path directory = folder.getRoot().toPath();
        // Rebuilt before every test because the folder root differs each time; the lambda hands
        // that root out as the registry directory.
        environment = binder -> binder.bind(IEnvironment.class).toInstance(() -> directory);
        firstJar = directory.resolve("first.jar");
        secondJar = directory.resolve("second.jar");
    }

    private IRingCommandRegistry newRegistry() {
        return Guice.createInjector(new RingSupportModule(), environment).getInstance(IRingCommandRegistry.class);
    }

    /**
     * Registers one module under the fixed VERSION on a new registry and returns the registrations
     * that call shadowed.
     */
    private Set<RingModuleRegistration> register(String module, Architecture architecture, Path jar) {
        return newRegistry().registerRingModules(
                ImmutableSet.of(new RingModuleRegistration(module, architecture, VERSION, jar)));
    }

    @Test
    public void injectorHandsOutOneRegistryAndRequiresEnvironment() {
        Injector injector = Guice.createInjector(new RingSupportModule(), environment);
        // Two lookups from one injector give the same object, and the second assertion shows that
        // without an IEnvironment binding injector creation itself fails.
        assertSame(injector.getInstance(IRingCommandRegistry.class), injector.getInstance(IRingCommandRegistry.class));
        assertThrows(CreationException.class, () -> Guice.createInjector(new RingSupportModule()));
    }

    @Test
    public void registerAnyArchShadowsEachArchitecture() {
        // The first registration in an empty folder shadows nothing.
        assertEquals(Collections.emptySet(), register("ext", Architecture.ANYARCH, firstJar));

        // After the ANYARCH registration, registering the same name for X86_64 shadows a
        // registration reported with architecture X86_64 and the first jar, not with ANYARCH.
        assertEquals(ImmutableSet.of(new RingModuleRegistration("ext", Architecture.X86_64, VERSION, firstJar)),
                register("ext", Architecture.X86_64, secondJar));
    }

    @Test
    public void unregisterRegistrations() {
        RingModuleRegistration ext = new RingModuleRegistration("ext", Architecture.ANYARCH, VERSION, firstJar);
        newRegistry().registerRingModules(ImmutableSet.of(ext));
        register("other", Architecture.X86, firstJar);

        newRegistry().unregisterRingModules(ImmutableSet.of(ext));

        // Re-registering ext shadows nothing, so the earlier unregister removed it.
        assertEquals(Collections.emptySet(), newRegistry().registerRingModules(ImmutableSet.of(ext)));
        // "other" still shadows one registration, so unregistering ext left it in place.
        assertEquals(1, register("other", Architecture.X86, secondJar).size());
    }

    @Test
    public void unregisterByVersionArchitectureAndNames() {
        register("ext", Architecture.ANYARCH, firstJar);
        register("other", Architecture.ANYARCH, firstJar);

        newRegistry().unregisterRingModules(VERSION, Architecture.ANYARCH, ImmutableSet.of("ext"));

        // The unregister filtered by VERSION, ANYARCH and the name "ext" removed ext, so
        // registering it again shadows nothing.
        assertEquals(Collections.emptySet(), register("ext", Architecture.ANYARCH, secondJar));
        // Two registrations for "other" are shadowed, so the unregister limited to "ext" left
        // "other" untouched.
        assertEquals(2, register("other", Architecture.ANYARCH, secondJar).size());
    }

    @Test
    public void argumentErrors() {
        IRingCommandRegistry registry = newRegistry();
        Set<String> names = ImmutableSet.of("ext");

        // Each bad argument surfaces as IllegalArgumentException: a null, empty or null-containing
        // set on register, an empty set on unregister, and a null version, null architecture or
        // empty name set on the filtered unregister.
        assertThrows(IllegalArgumentException.class, () -> registry.registerRingModules(null));
        assertThrows(IllegalArgumentException.class, () -> registry.registerRingModules(Collections.emptySet()));
        assertThrows(IllegalArgumentException.class,
                () -> registry.registerRingModules(Collections.singleton(null)));
        assertThrows(IllegalArgumentException.class, () -> registry.unregisterRingModules(Collections.emptySet()));
        assertThrows(IllegalArgumentException.class,
                () -> registry.unregisterRingModules(null, Architecture.X86, names));
        assertThrows(IllegalArgumentException.class, () -> registry.unregisterRingModules(VERSION, null, names));
        assertThrows(IllegalArgumentException.class,
                () -> registry.unregisterRingModules(VERSION, Architecture.X86, Collections.emptySet()));
    }
}
