// app.dispatch.q_2: androidx.compose.runtime.ComposerImpl, under the name the decompiled code uses.
package app.dispatch

internal typealias q_2 = androidx.compose.runtime.ComposerImpl
