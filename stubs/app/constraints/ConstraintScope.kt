// app.constraints.ConstraintScope: constraintlayout-compose's ConstrainScope, under the name the decompiled code uses.
package app.constraints

typealias ConstraintScope = androidx.constraintlayout.compose.ConstrainScope
