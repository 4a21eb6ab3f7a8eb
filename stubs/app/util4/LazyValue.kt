// app.util4.LazyValue: kotlin.Lazy, under the name the decompiled code uses.
package app.util4

typealias LazyValue<T> = kotlin.Lazy<T>
