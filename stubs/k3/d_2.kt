// k3.d_2: androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor, under the name the decompiled code uses.
package k3

typealias d_2 = androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
