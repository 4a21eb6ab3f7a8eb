// e0.y_2: androidx.compose.foundation.layout.RowScope, under the name the decompiled code uses.
package e0

typealias y_2 = androidx.compose.foundation.layout.RowScope
