// app.dispatch.Composer: androidx.compose.runtime.Composer, under the name the decompiled code uses.
package app.dispatch

typealias Composer = androidx.compose.runtime.Composer
