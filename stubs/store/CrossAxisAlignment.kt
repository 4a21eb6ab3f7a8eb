// store.CrossAxisAlignment: Compose foundation's CrossAxisAlignment (internal to
// androidx.compose.foundation.layout), in the form the decompiled code extends it: the offset of a
// child on a row's or column's cross axis within size.
package store

import androidx.compose.ui.unit.LayoutDirection

abstract class CrossAxisAlignment {
    abstract fun align(size: Int, layoutDirection: LayoutDirection): Int
}
