/*
 * Localized log messages for ring module registration and removal. Messages is an implementation
 * built by LocalizableFactory from this interface, with {0} filled by the module id.
 */
package com._1c.installer.ring.support;

import com._1c.ring.framework.registry.ModuleId;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
public interface IMessagesList {
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("Ring module \"{0}\" has been registered.")
    String ringModuleRegistered(ModuleId moduleId);

    @DefaultString("Ring module \"{0}\" has been unregistered.")
    String ringModuleUnregistered(ModuleId moduleId);
}
