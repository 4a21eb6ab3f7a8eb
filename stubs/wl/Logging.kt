// wl.debug: the stories kit's debug line under its own tag (inner layer, not in the tree).
package wl

import logging.LoggingService

fun LoggingService.debug(message: String) = debug(message, "Storyteller")
