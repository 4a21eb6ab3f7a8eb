// app.modifier.Alignment: androidx.compose.ui.Alignment, under the name the decompiled code uses.
package app.modifier

typealias Alignment = androidx.compose.ui.Alignment
