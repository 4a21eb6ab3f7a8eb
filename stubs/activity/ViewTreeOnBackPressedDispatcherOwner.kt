// activity.ViewTreeOnBackPressedDispatcherOwner: the two steps of androidx.activity's
// findViewTreeOnBackPressedDispatcherOwner (a view's parent view; the dispatcher owner a view's tag
// holds), under the names ui.support.OwnerLookup gives them.
package activity

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner

object ViewTreeOnBackPressedDispatcherOwner {
    @JvmField
    val parentOf: (View) -> View? = { it.parent as? View }

    @JvmField
    val ownerOf: (View) -> OnBackPressedDispatcherOwner? = {
        it.getTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
    }
}
