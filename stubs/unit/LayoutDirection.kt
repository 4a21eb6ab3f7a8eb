// unit.LayoutDirection: androidx.compose.ui.unit.LayoutDirection, under the name the decompiled code uses.
package unit

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
