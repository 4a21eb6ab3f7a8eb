// unit.Velocity: androidx.compose.ui.unit.Velocity, under the name the decompiled code uses.
package unit

typealias Velocity = androidx.compose.ui.unit.Velocity
