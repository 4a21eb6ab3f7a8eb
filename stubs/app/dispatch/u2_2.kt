// app.dispatch.u2_2: androidx.compose.runtime.State, under the name the decompiled code uses (read
// through value only, so any state's value is seen as Any?).
package app.dispatch

typealias u2_2 = androidx.compose.runtime.State<Any?>
