// app.constraint.LayoutOwner: androidx.constraintlayout.compose.ConstraintSetForInlineDsl, under the name the decompiled code uses.
package app.constraint

internal typealias LayoutOwner = androidx.constraintlayout.compose.ConstraintSetForInlineDsl
