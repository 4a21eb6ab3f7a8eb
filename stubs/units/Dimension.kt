// units.Dimension: compose-ui's Dp, under the name the decompiled code uses.
package units

typealias Dimension = androidx.compose.ui.unit.Dp
