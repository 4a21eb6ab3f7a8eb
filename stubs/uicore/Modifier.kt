// uicore.Modifier: androidx.compose.ui.Modifier, under the name the decompiled code uses.
package uicore

typealias Modifier = androidx.compose.ui.Modifier
