// Stand-in for the video-stories kit's item spacing of its row widgets (not in the tree): takes
// the widget it spaces and adds no offsets.
package decoration

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

class HorizontalMarginItemDecoration(val widget: BlazeBaseWidget) : RecyclerView.ItemDecoration()
