// constraint.LayoutScope: constraintlayout-compose's Measurer (performLayout, performMeasure),
// under the name the decompiled code uses (internal, as the library's class is to Kotlin).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package constraint

internal typealias LayoutScope = androidx.constraintlayout.compose.Measurer
