// w10.j_2: kotlin.Lazy, under the name the decompiled code uses (its value read as Any?).
package w10

typealias j_2 = kotlin.Lazy<Any?>
