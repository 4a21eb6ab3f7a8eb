// dispatch.UiComposer: androidx.compose.runtime.Composer, under the name the decompiled code uses.
package dispatch

typealias UiComposer = androidx.compose.runtime.Composer
