// w10.Lazy: kotlin.Lazy, under the name the decompiled code uses.
package w10

typealias Lazy<T> = kotlin.Lazy<T>
