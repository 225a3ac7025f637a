// Stand-in for 1C's ring framework (com._1c.ring.framework.registry), with only what ring-support uses.
package com._1c.ring.framework.registry;

public class ModuleLookupException extends Exception {
    public ModuleLookupException(String message) {
        super(message);
    }
}
