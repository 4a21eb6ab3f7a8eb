// app.dispatch.MutableState: androidx.compose.runtime.MutableState, under the name the decompiled code uses.
package app.dispatch

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
