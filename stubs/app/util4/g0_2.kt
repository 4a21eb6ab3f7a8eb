// app.util4.g0_2: kotlin.Unit under the minified name the decompiled code uses; a is the Unit value.
package app.util4

object g0_2 {
    @JvmField val a: kotlin.Unit = kotlin.Unit
}
