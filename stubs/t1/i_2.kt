// t1.i_2: androidx.compose.ui.graphics.Paint, under the name the decompiled code uses.
package t1

typealias i_2 = androidx.compose.ui.graphics.Paint
