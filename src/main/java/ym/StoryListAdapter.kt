/*
 * Defines the stories kit's list adapter contract and the implementation that holds the story
 * items and display settings and rebinds every tile when either changes. Callers feed data through
 * submitList or submitStories, change the look through the update methods, and register tap,
 * preload and cancel-preload callbacks. onBindViewHolder wires the tap and starts a preload for
 * each bound tile, and onViewRecycled cancels it. The adapter keeps its RecyclerView only between
 * attach and detach, which is what isDragging reads.
 */
package ym

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bj.StorytellerTheme
import bn.StoryViewHolder
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import hn.TileSize
import tiles.PreloadTagHolder

/** A tap on a tile of a stories kit list. */
fun interface StoryClickListener {
    /**
     * Gets the story bound to the tile and the tapped view, which getAnchorView can turn into the
     * start of a transition.
     */
    fun onStoryClicked(story: Story, itemView: View)
}

/**
 * The adapter of a stories kit list view (also adapters. and ym.StoryListAdapter): its
 * tiles, the look they take from the list's cell type, style, theme and tile size, the tap on a
 * tile and the preloading of a bound tile's story.
 */
abstract class StoryListAdapter : RecyclerView.Adapter<StoryViewHolder>() {
    abstract val items: List<StoryListItem>

    abstract fun submitList(items: List<StoryListItem>)

    /**
     * Each story is wrapped with its own read flag, through StoryListItem's default.
     */
    fun submitStories(stories: List<Story>) = submitList(stories.map { StoryListItem(it) })

    fun stories(): List<Story> = items.map { it.story }

    /**
     * Gives the same result as stories(); both map the items anew on each call.
     */
    fun currentStories(): List<Story> = stories()

    abstract fun isLoading(): Boolean

    abstract fun isDragging(): Boolean

    abstract fun updateTheme(theme: StorytellerTheme)

    abstract fun updateCellType(cellType: StorytellerListViewCellType)

    abstract fun updateUiStyle(uiStyle: StorytellerListViewStyle)

    abstract fun updateTileSize(tileSize: TileSize)

    abstract fun setOnStoryClickListener(listener: StoryClickListener)

    abstract fun setOnPreloadStory(handler: (Story, PreloadTagHolder) -> Unit)

    abstract fun setOnCancelPreload(handler: (Story) -> Unit)

    /**
     * This setter and the next only forward to the abstract setters.
     */
    fun setPreloadHandler(handler: (Story, PreloadTagHolder) -> Unit) = setOnPreloadStory(handler)

    fun setCancelPreloadHandler(handler: (Story) -> Unit) = setOnCancelPreload(handler)

    /** The view of a tile that the player's transition starts from. */
    fun getAnchorView(view: View): View = (view.tag as? StoryViewHolder)?.sharedElementView() ?: view

    /**
     * Reads the holder from the view's tag, so a tile whose tag holds no StoryViewHolder is
     * returned as it is.
     */
    fun transitionAnchorView(view: View): View = getAnchorView(view)
}

/**
 * Every change here calls notifyDataSetChanged and rebinds all tiles; the annotation silences
 * lint's warning about that.
 */
@SuppressLint("NotifyDataSetChanged")
class StoryListAdapterImpl(
    private var cellType: StorytellerListViewCellType,
    private var uiStyle: StorytellerListViewStyle,
    private var theme: StorytellerTheme,
) : StoryListAdapter() {
    override var items: List<StoryListItem> = emptyList()
        private set
    /**
     * Becomes true on the first submitList, even an empty one, and never goes back, so isLoading
     * is true only before any list arrives.
     */
    private var loaded = false
    private var tileSize = TileSize.MEDIUM
    /**
     * Set on attach and cleared on detach; while it is null, isDragging returns false.
     */
    private var recyclerView: RecyclerView? = null
    private var clickListener: StoryClickListener? = null
    private var preload: ((Story, PreloadTagHolder) -> Unit)? = null
    private var cancelPreload: ((Story) -> Unit)? = null

    override fun submitList(items: List<StoryListItem>) {
        loaded = true
        this.items = items
        notifyDataSetChanged()
    }

    override fun isLoading(): Boolean = !loaded

    override fun isDragging(): Boolean = recyclerView?.scrollState == RecyclerView.SCROLL_STATE_DRAGGING

    override fun updateTheme(theme: StorytellerTheme) {
        this.theme = theme
        notifyDataSetChanged()
    }

    override fun updateCellType(cellType: StorytellerListViewCellType) {
        this.cellType = cellType
        notifyDataSetChanged()
    }

    override fun updateUiStyle(uiStyle: StorytellerListViewStyle) {
        this.uiStyle = uiStyle
        notifyDataSetChanged()
    }

    override fun updateTileSize(tileSize: TileSize) {
        // Skips the rebind when the size is unchanged; the other update methods rebind even for an
        // equal value.
        if (this.tileSize == tileSize) return
        this.tileSize = tileSize
        notifyDataSetChanged()
    }

    override fun setOnStoryClickListener(listener: StoryClickListener) {
        clickListener = listener
    }

    override fun setOnPreloadStory(handler: (Story, PreloadTagHolder) -> Unit) {
        preload = handler
    }

    override fun setOnCancelPreload(handler: (Story) -> Unit) {
        cancelPreload = handler
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val density = parent.resources.displayMetrics.density
        // The grid check happens when a holder is created, so holders made before the layout
        // manager changes keep their old width.
        val grid = (parent as? RecyclerView)?.layoutManager is GridLayoutManager
        // In a grid a tile fills its column; otherwise it is 100 dp wide, e.g. 100 × 2.625 =
        // 262.5, so 262 px.
        val width = if (grid) ViewGroup.LayoutParams.MATCH_PARENT else (100 * density).toInt()
        // ROUND cells are 100 dp tall and every other cell type 178 dp, e.g. 200 and 356 px at
        // density 2.
        val height = when {
            cellType == StorytellerListViewCellType.ROUND -> (100 * density).toInt()
            else -> (178 * density).toInt()
        }
        // The holder wraps a new, empty FrameLayout with the size worked out above.
        return StoryViewHolder(FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(width, height) })
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val story = items[position].story
        holder.bind(story, items[position].isRead, cellType, tileSize)
        // The lambda reads clickListener at tap time, so a listener set after binding still gets
        // taps; the story it passes is the one bound here.
        holder.itemView.setOnClickListener { clickListener?.onStoryClicked(story, it) }
        // The holder itself serves as the PreloadTagHolder for this story.
        preload?.invoke(story, holder)
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        // Cancels the preload for the story the holder last showed, if it reports one, pairing the
        // preload started in onBindViewHolder.
        holder.story?.let { cancelPreload?.invoke(it) }
    }
}
