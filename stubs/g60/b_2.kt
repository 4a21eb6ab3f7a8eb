// g60.b_2: the static slot in which the library (an R8-merged class) caches the main thread once
// it is first asked for it, under the name the decompiled code uses; `a_5` is that thread.
package g60

object b_2 {
    @JvmField
    var a_5: Thread? = null
}
