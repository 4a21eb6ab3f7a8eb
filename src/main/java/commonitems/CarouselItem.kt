/*
 * A feed row that holds a horizontal RecyclerView rail. Each bind attaches the adapter, replaces
 * the decorations and scroll listeners, and jumps to an optional start position. Because of this,
 * a recycled view does not keep piling up listeners or decorations from earlier binds.
 */
package commonitems

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import contract.CarouselPageListener

/**
 * A horizontal rail of [adapter]'s items, opened at [startPosition] (none: -1); [pageListener]
 * is told the first item shown as the rail scrolls.
 */
class CarouselItem(
    private val adapter: GroupAdapter<*>,
    private val itemDecoration: RecyclerView.ItemDecoration? = null,
    private val startPosition: Int = -1,
    private val pageListener: CarouselPageListener? = null,
) : BackgroundItem() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_carousel

    /**
     * A new LinearLayoutManager is made on every bind. The scroll listener captures this same
     * instance, so the positions it reports come from the manager the rail is using now.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        applyBackground(viewHolder.root)
        val rail = viewHolder.root.requireViewById<RecyclerView>(R.id.carousel)
        val layoutManager = LinearLayoutManager(rail.context, RecyclerView.HORIZONTAL, false)
        rail.layoutManager = layoutManager
        rail.adapter = adapter
        // A recycled view keeps its old decorations. Removing them all first stops the spacing
        // from adding up on each bind.
        while (rail.itemDecorationCount > 0) rail.removeItemDecorationAt(0)
        itemDecoration?.let(rail::addItemDecoration)
        // Clears every scroll listener on the rail, including any added elsewhere, before this
        // item's own listener is added.
        rail.clearOnScrollListeners()
        pageListener?.let { listener ->
            rail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires on every scroll callback, so the same position may be reported many
                    // times. findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is
                    // laid out.
                    listener.onPageSelected(layoutManager.findFirstVisibleItemPosition())
                }
            })
        }
        // Runs on every bind, so a rebind jumps back to startPosition. With -1, the rail stays
        // where the new layout manager starts, at the first item.
        if (startPosition >= 0) layoutManager.scrollToPosition(startPosition)
    }
}
