// app.modifier.BaseModifier: compose-ui's empty Modifier (the Modifier companion), under the name the
// decompiled code uses.
package app.modifier

object BaseModifier {
    @JvmField val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
