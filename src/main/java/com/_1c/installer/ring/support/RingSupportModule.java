/*
 * A Guice private module that binds the registry interface to its one implementation as a
 * singleton. It exposes only the interface and needs an IEnvironment binding from outside.
 */
package com._1c.installer.ring.support;

import com._1c.chassis.gears.env.IEnvironment;
import com.google.inject.PrivateModule;
import com.google.inject.Scopes;

public final class RingSupportModule extends PrivateModule {
    @Override
    protected void configure() {
        requireBinding(IEnvironment.class);
        bind(IRingCommandRegistry.class).to(RingCommandRegistry.class).in(Scopes.SINGLETON);
        expose(IRingCommandRegistry.class);
    }
}
