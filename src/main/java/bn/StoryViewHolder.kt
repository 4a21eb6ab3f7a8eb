/*
 * Builds a story tile in code: a thumbnail image, a snapshot image layered over it and a title on
 * top, all inside the given FrameLayout. bind fills them for one story, dims read stories and
 * clips the image to a circle or an 8dp rounded square. The holder records itself as the tile's
 * tag. The image also serves as the shared element of a transition; prepareTransition clears the
 * snapshot so the real image shows.
 */
package bn

import android.graphics.Color
import android.graphics.Outline
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.stories.Story
import hn.TileSize
import tiles.PreloadTagHolder

/**
 * A tile of a stories kit list (com.torsano.ui.list): the story's or clip's thumbnail, round or
 * rounded-square by the list's cell type, its title below, dimmed once read.
 */
class StoryViewHolder(private val tile: FrameLayout) : RecyclerView.ViewHolder(tile), PreloadTagHolder {
    /**
     * clipToOutline makes the image follow whatever outline provider bind installs. The dark grey
     * background shows until Glide delivers the thumbnail.
     */
    private val image = ImageView(tile.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.DKGRAY)
        clipToOutline = true
    }
    private val title = TextView(tile.context).apply {
        setTextColor(Color.WHITE)
        // The black shadow keeps the white title readable over light thumbnails.
        setShadowLayer(4f, 0f, 0f, Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        maxLines = 2
        gravity = Gravity.BOTTOM or Gravity.START
    }
    /**
     * The snapshot view sits above the image, so while it holds a bitmap it hides the live image.
     */
    override val snapshotView = ImageView(tile.context)

    /**
     * The last story bound; only bind sets it.
     */
    var story: Story? = null
        private set

    /**
     * Views are added in drawing order: image at the back, then the snapshot, then the title in
     * front of both.
     */
    init {
        tile.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tile.addView(snapshotView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // 8dp converted to pixels and truncated; for example, density 2.75 gives 22px of margin.
        val pad = (8 * tile.resources.displayMetrics.density).toInt()
        tile.addView(
            title,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                .apply { setMargins(pad, pad, pad, pad) },
        )
        // Storing the holder as the tag lets code that has only the tile view get back to this
        // holder.
        tile.tag = this
    }

    fun bind(story: Story, isRead: Boolean, cellType: StorytellerListViewCellType, tileSize: TileSize) {
        this.story = story
        title.text = story.title
        // Read stories are drawn at 60% opacity, unread ones fully opaque.
        tile.alpha = if (isRead) 0.6f else 1f
        // The story id becomes the transition name, so the shared element transition can match
        // this image.
        image.transitionName = story.id
        // The outline provider is replaced on every bind because the cell type can differ between
        // binds. ROUND gives an oval, which is a circle on a square tile; any other type gives 8dp
        // corners.
        image.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (cellType == StorytellerListViewCellType.ROUND) outline.setOval(0, 0, view.width, view.height)
                else outline.setRoundRect(0, 0, view.width, view.height, 8 * view.resources.displayMetrics.density)
            }
        }
        // Glide.with(image) ties the request to the view, and into(image) replaces any earlier
        // request on a recycled holder. That keeps an old thumbnail from landing on a new story.
        Glide.with(image).load(story.thumbnails.getThumbnail(tileSize)).into(image)
    }

    /** The view the player's shared element transition starts from and returns to. */
    fun sharedElementView(): View = image

    /** Gets the tile ready to be the shared element: its snapshot hidden, the image shown. */
    fun prepareTransition() {
        // Clearing the bitmap and restoring full opacity leaves the image itself visible for the
        // transition.
        snapshotView.setImageBitmap(null)
        image.alpha = 1f
    }
}
