// modifiers.Modifier: androidx.compose.ui.Modifier, under the name the decompiled code uses.
package modifiers

typealias Modifier = androidx.compose.ui.Modifier
