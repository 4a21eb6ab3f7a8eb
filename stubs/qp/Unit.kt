// qp.Unit: kotlin.Unit, under the name the decompiled code uses.
package qp

typealias Unit = kotlin.Unit
