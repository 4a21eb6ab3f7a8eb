package clipsitems

import androidx.annotation.IntegerRes
import clips.ClipsEntity
import com.telvidor.main.R
import com.torsano.ui.list.StorytellerClipsRowView
import com.torsano.ui.list.StorytellerClipsView
import com.torsano.ui.list.StorytellerListViewDelegate
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A row of the stories kit's clips of [clips]' collection; the kit tells [clipClickListener] when it
 * loads them and when its player closes. It takes the grid columns given by the integer resource
 * [spanSize] (all of them while none is set).
 */
class ClipsItem(
    private val clips: ClipsEntity,
    private val clipClickListener: StorytellerListViewDelegate,
) : Item<GroupieViewHolder>() {

    @IntegerRes
    var spanSize: Int = 0

    private var columns: Int? = null

    override fun getLayout() = R.layout.rwc23_clips_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        if (spanSize != 0) columns = viewHolder.itemView.resources.getInteger(spanSize)
        val row = viewHolder.itemView.requireViewById<StorytellerClipsRowView>(R.id.clipsRow)
        row.delegate = clipClickListener
        val configuration = StorytellerClipsView.ListConfiguration(collection = clips.collection)
        // A rebind of the same collection keeps the row's clips instead of loading them again.
        if (row.configuration != configuration) row.configuration = configuration
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int = columns?.coerceAtMost(spanCount) ?: spanCount
}
