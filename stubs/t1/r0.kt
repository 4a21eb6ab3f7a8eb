// t1.r0: androidx.compose.ui.graphics.Shape, under the name the decompiled code uses.
package t1

typealias r0 = androidx.compose.ui.graphics.Shape
