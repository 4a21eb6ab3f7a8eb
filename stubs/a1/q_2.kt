// a1.q_2: androidx.compose.runtime.ComposerImpl, under the name the decompiled code uses.
package a1

internal typealias q_2 = androidx.compose.runtime.ComposerImpl
