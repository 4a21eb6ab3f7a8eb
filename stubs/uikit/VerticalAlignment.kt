// uikit.VerticalAlignment: androidx.compose.ui.BiasAlignment.Vertical, under the name the decompiled code uses.
package uikit

typealias VerticalAlignment = androidx.compose.ui.BiasAlignment.Vertical
