/*
 * Stores a target, a payload and a callback as untyped values and, when Compose calls it with a
 * composer, passes them to one of two composables. The composable is chosen by slotId, and the
 * stored values are cast back to that composable's parameter types at call time.
 */
package app.dispatch6

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.actions.ViewModelEventDispatcher
import app.assets.ItemAsset
import app.bindings.ViewBindings
import app.content5.ContentItem
import app.screen.PlaylistScreenModel
import app.ui.tabs.PlaylistScaffold

// slotId picks which of the two composables is invoked again on recomposition.
class DispatchInvoker(
    private val target: Any?,
    private val payload: Any?,
    private val callback: Function<*>,
    defaults: Int,
    private val slotId: Int
) : (Composer?, Int) -> Unit {
    /**
     * The casts throw ClassCastException if the stored values do not match the types that the
     * chosen slot expects.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // 0 selects bindContent with a Modifier, a ContentItem and a no-argument lambda.
        if (slotId == 0) {
            ViewBindings.bindContent(
                target as Modifier?,
                payload as ContentItem,
                callback as () -> Unit,
                composer,
                updateChangedFlags(65)
            )
        } else {
            // Any slotId other than 0 lands here.
            PlaylistScaffold(
                target as PlaylistScreenModel?,
                payload as ItemAsset,
                callback as ViewModelEventDispatcher?,
                composer,
                updateChangedFlags(65)
            )
        }
    }
}
