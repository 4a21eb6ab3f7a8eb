// w10.Unit: kotlin.Unit, under the name the decompiled code uses.
package w10

typealias Unit = kotlin.Unit
