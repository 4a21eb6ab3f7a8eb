// k3.j_2: androidx.constraintlayout.compose.ConstraintSetForInlineDsl, under the name the decompiled code uses.
package k3

internal typealias j_2 = androidx.constraintlayout.compose.ConstraintSetForInlineDsl
