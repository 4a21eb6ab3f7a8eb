/*
 * Maps a View to its parent View when d is 0 or 2, to the LifecycleOwner tagged on it when d is 1,
 * and otherwise to its tagged ViewModelStoreOwner. It yields null when the parent is not a View or
 * the tag is missing or of another type.
 */
package androidx.lifecycle

import android.view.View
import com.telvidor.main.R
import kotlin.jvm.internal.Lambda

// View tree lookups; [d] selects which one is done.
class ViewTreeLookup(i: Int, val d: Int) : Lambda<Any?>(i), Function1<View, Any?> {

  override fun invoke(view: View): Any? {
    return when (d) {
      0 -> {
        val parent = view.parent
        parent as? View
      }
      1 -> {
        view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
      }
      2 -> {
        val parent = view.parent
        parent as? View
      }
      else -> {
        view.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
      }
    }
  }

  companion object {

    /**
     * Each shared instance has arity 1 and fixes one mode; for example, e and n both return the
     * parent.
     */
    @JvmField
    val e: ViewTreeLookup = ViewTreeLookup(1, 0)

    @JvmField
    val k: ViewTreeLookup = ViewTreeLookup(1, 1)
    @JvmField
    val n: ViewTreeLookup = ViewTreeLookup(1, 2)

    @JvmField
    val p: ViewTreeLookup = ViewTreeLookup(1, 3)
  }
}
