// Stand-in for 1C's ring framework (com._1c.ring.framework.impl.registry), with only what ring-support uses:
// the central ring command registry kept as one properties file, module id to module source URI.
package com._1c.ring.framework.impl.registry;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.ring.framework.registry.ICommandRegistry;
import com._1c.ring.framework.registry.ModuleId;
import com._1c.ring.framework.registry.ModuleLookupException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.annotation.Nonnull;

import org.slf4j.Logger;

public final class PlatformFileCommandRegistry implements ICommandRegistry {
    private static final String FILE_NAME = "ring-commands.properties";

    private final Path file;
    private final Logger logger;
    private final Properties entries = new Properties();

    private PlatformFileCommandRegistry(Path file, Logger logger) {
        this.file = file;
        this.logger = logger;
    }

    @Nonnull
    public static ICommandRegistry create(IEnvironment environment, Logger logger) {
        PlatformFileCommandRegistry registry = new PlatformFileCommandRegistry(
                environment.getRingCommandRegistryDirectory().resolve(FILE_NAME), logger);
        if (Files.exists(registry.file)) {
            try (InputStream in = Files.newInputStream(registry.file)) {
                registry.entries.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            logger.debug("Ring command registry read from {}", registry.file);
        }
        return registry;
    }

    @Nonnull
    @Override
    public URI getModuleSource(ModuleId moduleId) throws ModuleLookupException {
        String source = entries.getProperty(moduleId.toString());
        if (source == null) {
            throw new ModuleLookupException("Ring module is not registered: " + moduleId);
        }
        return URI.create(source);
    }

    @Override
    public void update(ModuleId moduleId, URI source) {
        entries.setProperty(moduleId.toString(), source.toString());
    }

    @Override
    public void remove(ModuleId moduleId) {
        entries.remove(moduleId.toString());
    }

    @Override
    public void write() {
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                entries.store(out, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        logger.debug("Ring command registry written to {}", file);
    }
}
