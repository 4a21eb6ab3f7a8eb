// app.dispatch.c1_2: androidx.compose.runtime.MutableState, under the name the decompiled code uses.
package app.dispatch

typealias c1_2<T> = androidx.compose.runtime.MutableState<T>
