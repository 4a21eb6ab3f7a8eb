// common.ContextUtils: the stories kit's window helpers (inner layer, not in the tree); the insets
// as ri.EdgeToEdgeUtils applies them.
package common

import android.app.Activity
import android.view.View
import ri.EdgeToEdgeUtils

object ContextUtils {
    fun applyWindowInsets(activity: Activity, view: View) = EdgeToEdgeUtils.apply(activity, view)
}
