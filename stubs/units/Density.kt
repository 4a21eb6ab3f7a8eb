// units.Density: androidx.compose.ui.unit.Density, under the name the decompiled code uses.
package units

typealias Density = androidx.compose.ui.unit.Density
