// metrics.Density: androidx.compose.ui.unit.Density, under the name the decompiled code uses.
package metrics

typealias Density = androidx.compose.ui.unit.Density
