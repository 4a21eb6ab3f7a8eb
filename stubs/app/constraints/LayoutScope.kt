// app.constraints.LayoutScope: constraintlayout-compose's ConstraintLayoutScope, under the name the decompiled code uses.
package app.constraints

typealias LayoutScope = androidx.constraintlayout.compose.ConstraintLayoutScope
