// unit.Density: androidx.compose.ui.unit.Density, under the name the decompiled code uses.
package unit

typealias Density = androidx.compose.ui.unit.Density
