// w10.l: kotlin.LazyThreadSafetyMode, under the name the decompiled code uses.
package w10

typealias l = kotlin.LazyThreadSafetyMode
