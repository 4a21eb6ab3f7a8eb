// k3.e_2: androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor, under the name the decompiled code uses.
package k3

typealias e_2 = androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
