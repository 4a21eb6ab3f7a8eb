// uikit.HorizontalAlignment: androidx.compose.ui.BiasAlignment.Horizontal, under the name the decompiled code uses.
package uikit

typealias HorizontalAlignment = androidx.compose.ui.BiasAlignment.Horizontal
