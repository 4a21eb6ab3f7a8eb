// app.tasks3.Placeable: compose-ui's Placeable under the name the decompiled code uses, its
// measured size as the fields the code reads; it hands on to the real placeable.
package app.tasks3

import androidx.compose.ui.layout.Placeable as UiPlaceable

class Placeable(@JvmField val placeable: UiPlaceable) {
    @JvmField val width: Int = placeable.width
    @JvmField val height: Int = placeable.height
}
