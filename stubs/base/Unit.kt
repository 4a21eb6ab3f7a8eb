// base.Unit: kotlin.Unit, under the name the decompiled code uses.
package base

typealias Unit = kotlin.Unit
