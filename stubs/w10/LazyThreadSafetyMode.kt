// w10.LazyThreadSafetyMode: kotlin.LazyThreadSafetyMode, under the name the decompiled code uses.
package w10

typealias LazyThreadSafetyMode = kotlin.LazyThreadSafetyMode
