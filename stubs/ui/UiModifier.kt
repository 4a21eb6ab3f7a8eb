// ui.UiModifier: androidx.compose.ui.Modifier, under the name the decompiled code uses.
package ui

typealias UiModifier = androidx.compose.ui.Modifier
