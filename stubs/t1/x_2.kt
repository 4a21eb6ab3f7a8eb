// t1.x_2: androidx.compose.ui.graphics.Color, under the name the decompiled code uses.
package t1

typealias x_2 = androidx.compose.ui.graphics.Color
