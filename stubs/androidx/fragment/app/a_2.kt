// androidx.fragment.app.a_2: androidx.fragment.app.BackStackRecord (a FragmentManager's transaction),
// under the name the decompiled code uses; its minified members hand on to the real transaction.
package androidx.fragment.app

class a_2(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    /** replace(containerViewId, fragment). */
    fun k(fragment: Fragment, containerViewId: Int) {
        transaction.replace(containerViewId, fragment)
    }

    /** addToBackStack(name). */
    fun c(name: String?) {
        transaction.addToBackStack(name)
    }

    /** commit(). */
    fun f(): Int = transaction.commit()
}
