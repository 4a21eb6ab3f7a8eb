// k3.c_2: androidx.constraintlayout.compose.ConstrainedLayoutReference, under the name the decompiled code uses.
package k3

typealias c_2 = androidx.constraintlayout.compose.ConstrainedLayoutReference
