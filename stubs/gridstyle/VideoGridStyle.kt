// Stand-in for the video-stories kit's item decoration of its videos grid (not in the tree): built
// from the widget's layout, which holds no spacing, it adds no offsets.
package gridstyle

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

class VideoGridStyle(val layout: MelneNexLayout) : RecyclerView.ItemDecoration()
