// Stand-in for 1C's ring framework (com._1c.ring.framework.registry), with only what ring-support uses.
package com._1c.ring.framework.registry;

import java.net.URI;

import javax.annotation.Nonnull;

public interface ICommandRegistry {
    @Nonnull
    URI getModuleSource(ModuleId moduleId) throws ModuleLookupException;

    void update(ModuleId moduleId, URI source);

    void remove(ModuleId moduleId);

    void write();
}
