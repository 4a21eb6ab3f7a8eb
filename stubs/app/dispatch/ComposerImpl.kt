// app.dispatch.ComposerImpl: androidx.compose.runtime.ComposerImpl, under the name the decompiled code uses.
package app.dispatch

internal typealias ComposerImpl = androidx.compose.runtime.ComposerImpl
