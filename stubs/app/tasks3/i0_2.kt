// app.tasks3.i0_2: compose-ui's MeasurePolicy, under the name the decompiled code uses.
package app.tasks3

typealias i0_2 = androidx.compose.ui.layout.MeasurePolicy
