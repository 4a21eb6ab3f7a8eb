// core.Unit: kotlin.Unit, under the name the decompiled code uses.
package core

typealias Unit = kotlin.Unit
