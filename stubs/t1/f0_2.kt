// t1.f0_2: androidx.compose.ui.graphics.Brush, under the name the decompiled code uses.
package t1

typealias f0_2 = androidx.compose.ui.graphics.Brush
