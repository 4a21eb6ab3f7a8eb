// app.util4.r_2: kotlin.ResultKt under the minified name the decompiled code uses (the same class
// as w10.r_2, which it hands on to); j = throwOnFailure.
package app.util4

object r_2 {
    @JvmStatic fun j(result: Any?) = w10.r_2.j(result)
}
