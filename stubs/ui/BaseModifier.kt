// ui.BaseModifier: compose-ui's empty Modifier (the Modifier companion), under the name the
// decompiled code uses.
package ui

object BaseModifier {
    @JvmField val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
