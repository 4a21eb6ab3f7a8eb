// k3.n_2: androidx.constraintlayout.compose.Measurer, under the name the decompiled code uses
// (internal, as the library's class is to Kotlin).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package k3

internal typealias n_2 = androidx.constraintlayout.compose.Measurer
