// k3.b_2: androidx.constraintlayout.compose.ConstrainScope, under the name the decompiled code uses.
package k3

typealias b_2 = androidx.constraintlayout.compose.ConstrainScope
