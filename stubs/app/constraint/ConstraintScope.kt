// app.constraint.ConstraintScope: androidx.constraintlayout.compose.ConstrainScope, under the name the decompiled code uses.
package app.constraint

typealias ConstraintScope = androidx.constraintlayout.compose.ConstrainScope
