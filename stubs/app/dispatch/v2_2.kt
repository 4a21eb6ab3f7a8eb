// app.dispatch.v2_2: androidx.compose.runtime.ProvidableCompositionLocal, under the name the
// decompiled code uses (held only to be consumed, so any local's type is seen through its base).
package app.dispatch

typealias v2_2 = androidx.compose.runtime.CompositionLocal<*>
