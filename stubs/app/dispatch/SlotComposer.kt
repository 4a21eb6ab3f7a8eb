// app.dispatch.SlotComposer: androidx.compose.runtime.ComposerImpl, under the name the decompiled code uses.
package app.dispatch

internal typealias SlotComposer = androidx.compose.runtime.ComposerImpl
