// app.dispatch.ProvidedValue: androidx.compose.runtime.ProvidedValue, under the name the decompiled code uses.
package app.dispatch

typealias ProvidedValue = androidx.compose.runtime.ProvidedValue<*>
