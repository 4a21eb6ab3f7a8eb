package standings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.data.entity.Video
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import commonitems.bindRow
import models.Standing

/**
 * The pools' tables, a page a pool, each team's row with its position and points. The pages are
 * rows of a snapping list, so the host's [fragmentManager] and [lifecycle] hold no page, and the
 * tables offer none of the [highlightVideos].
 */
class StandingsPagerItem(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    private val standings: List<Standing>,
    val highlightVideos: Collection<Video>,
) : Item<GroupieViewHolder>() {

    private val pools = standings.groupBy { it.pool }.toList()

    override fun getLayout(): Int = R.layout.item_rwc23_home_carousel

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val pager = viewHolder.root.requireViewById<RecyclerView>(R.id.carousel)
        pager.layoutManager = LinearLayoutManager(pager.context, RecyclerView.HORIZONTAL, false)
        if (pager.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(pager)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pools.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_rwc23_home_row, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (pool, rows) = pools[position]
                bindRow(holder.itemView, pool, rows.sortedBy { it.position }
                    .joinToString("\n") { "${it.position}  ${it.teamName}  ${it.points}" }, null)
            }
        }
    }
}
