// app.modifier.Modifier: androidx.compose.ui.Modifier, under the name the decompiled code uses.
package app.modifier

typealias Modifier = androidx.compose.ui.Modifier
