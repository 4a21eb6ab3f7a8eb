// app.layout.ConstraintScope: androidx.constraintlayout.compose.ConstrainScope, under the name the decompiled code uses.
package app.layout

typealias ConstraintScope = androidx.constraintlayout.compose.ConstrainScope
