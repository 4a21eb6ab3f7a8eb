// k20.n_2: Kotlin's Function4 (kotlin.jvm.functions), under the minified name the decompiled code uses, whose
// invoke R8 renamed h: the code implements h, and Function4's invoke (what Compose and navigation call) hands on to it.
package k20

interface n_2 : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun h(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = h(p1, p2, p3, p4)
}
