// app.constraint.ConstrainedLayoutReference: androidx.constraintlayout.compose.ConstrainedLayoutReference, under the name the decompiled code uses.
package app.constraint

typealias ConstrainedLayoutReference = androidx.constraintlayout.compose.ConstrainedLayoutReference
