// e0.f1_2: androidx.compose.foundation.layout.PaddingValues, under the name the decompiled code uses.
package e0

typealias f1_2 = androidx.compose.foundation.layout.PaddingValues
