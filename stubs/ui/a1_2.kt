// ui.a1_2: androidx.compose.material3.DrawerState, under the name the decompiled code uses.
package ui

typealias a1_2 = androidx.compose.material3.DrawerState
