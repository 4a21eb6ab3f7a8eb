// uikit.Modifier: androidx.compose.ui.Modifier, under the name the decompiled code uses.
package uikit

typealias Modifier = androidx.compose.ui.Modifier
