// app.unit.Density: androidx.compose.ui.unit.Density, under the name the decompiled code uses.
package app.unit

typealias Density = androidx.compose.ui.unit.Density
