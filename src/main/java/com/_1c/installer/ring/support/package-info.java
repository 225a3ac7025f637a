/**
 * Method parameters in this package are non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
package com._1c.installer.ring.support;

import javax.annotation.ParametersAreNonnullByDefault;
