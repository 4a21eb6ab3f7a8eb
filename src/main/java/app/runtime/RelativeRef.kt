/*
 * Holds a FlexibleParser as relativeTo in a subclass of r_2.
 */
package app.runtime

import k9.r_2

class RelativeRef(
    @JvmField val relativeTo: FlexibleParser
) : r_2()
