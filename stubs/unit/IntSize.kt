// unit.IntSize: androidx.compose.ui.unit.IntSize, under the name the decompiled code uses.
package unit

typealias IntSize = androidx.compose.ui.unit.IntSize
