// dispatch.UiComposerImpl: androidx.compose.runtime.ComposerImpl, under the name the decompiled code uses.
package dispatch

internal typealias UiComposerImpl = androidx.compose.runtime.ComposerImpl
