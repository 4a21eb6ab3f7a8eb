/*
 * Builds the home screen's horizontal hero rail. On each bind it finds the carousel view, gives it
 * a horizontal layout manager and a one-slide-at-a-time snap, and sets a fresh adapter over
 * heroItems. Each slide is inflated from the row layout and filled through bindRow. A tap sends a
 * story's id to onStoryClicked and a video to onVideoClicked.
 */
package homeitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.data.entity.Video
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import commonitems.bindRow
import heromodels.HeroContent

/** The hero carousel: a slide a story or video; a tapped story opens by its id, a video plays. */
class HeroCarouselItem(
    private val heroItems: List<HeroContent>,
    private val onStoryClicked: (Long) -> Unit,
    private val onVideoClicked: (Video) -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_carousel

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val rail = viewHolder.root.requireViewById<RecyclerView>(R.id.carousel)
        rail.layoutManager = LinearLayoutManager(rail.context, RecyclerView.HORIZONTAL, false)
        // A PagerSnapHelper throws when the view already has a fling listener, so a recycled rail
        // that kept its helper from an earlier bind is not given a second one.
        if (rail.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(rail)
        rail.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = heroItems.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_rwc23_home_row, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val content = heroItems[position]
                // Only video slides get a thumbnail; a story passes null as its image.
                val image = (content as? HeroContent.VideoContent)?.video?.thumbnailUrl
                bindRow(holder.itemView, content.title, null, image)
                holder.itemView.setOnClickListener {
                    when (content) {
                        is HeroContent.Story -> onStoryClicked(content.id)
                        is HeroContent.VideoContent -> onVideoClicked(content.video)
                    }
                }
            }
        }
    }
}
