// xi.DebugTools: the stories kit's debug overlay on its player (inner layer, not in the tree). A
// plain stand-in: outside the kit's own debug builds the overlay shows nothing.
package xi

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope

class DebugTools {
    fun attach(container: View, viewModel: Any, pager: ViewPager2, scope: CoroutineScope) {}
}
