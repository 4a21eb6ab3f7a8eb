// app.util4.SerializedLazy: kotlin.InitializedLazyImpl, under the name the decompiled code uses
// (internal, as the standard library's class is).
package app.util4

internal typealias SerializedLazy<T> = kotlin.InitializedLazyImpl<T>
