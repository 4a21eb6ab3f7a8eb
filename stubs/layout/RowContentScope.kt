// layout.RowContentScope: androidx.compose.foundation.layout.RowScope, under the name the decompiled code uses.
package layout

typealias RowContentScope = androidx.compose.foundation.layout.RowScope
