// unit.Constraints: compose-ui's Constraints read from their packed long, under the name the
// decompiled code uses (the static forms of its minWidth/maxWidth/minHeight/maxHeight getters).
package unit

import androidx.compose.ui.unit.Constraints as UiConstraints

object Constraints {
    @JvmStatic fun minWidth(constraints: Long): Int = UiConstraints(constraints).minWidth
    @JvmStatic fun maxWidth(constraints: Long): Int = UiConstraints(constraints).maxWidth
    @JvmStatic fun minHeight(constraints: Long): Int = UiConstraints(constraints).minHeight
    @JvmStatic fun maxHeight(constraints: Long): Int = UiConstraints(constraints).maxHeight
}
