// unit.IntOffset: androidx.compose.ui.unit.IntOffset, under the name the decompiled code uses.
package unit

typealias IntOffset = androidx.compose.ui.unit.IntOffset
