package com.pl.rwc.garremex.liveblog.items

import android.text.format.DateFormat
import android.widget.TextView
import com.pl.rwc.core.data.entity.FeedEntry
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.Date

/** A live blog entry: when it was posted, its title and its text. */
class LiveBlogItem(val entry: FeedEntry) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_live_blog_entry

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.requireViewById<TextView>(R.id.tvEntryTime).text =
            entry.timestamp?.let { DateFormat.getTimeFormat(root.context).format(Date(it)) }.orEmpty()
        root.requireViewById<TextView>(R.id.tvEntryTitle).apply {
            text = entry.title
            if (entry.title.isEmpty()) hide() else show()
        }
        root.requireViewById<TextView>(R.id.tvEntryComment).apply {
            text = entry.comment
            if (entry.comment.isEmpty()) hide() else show()
        }
    }

    companion object {
        /** The row an entry shows as: its player where it features one, else its text; none for an empty entry. */
        fun from(entry: FeedEntry): Item<GroupieViewHolder>? = when {
            entry.player != null -> PlayerItem(entry.player)
            entry.title.isNotEmpty() || entry.comment.isNotEmpty() -> LiveBlogItem(entry)
            else -> null
        }

        /** [from], under the name the match centre calls it by. */
        fun fromEntity(entry: FeedEntry): Item<GroupieViewHolder>? = from(entry)
    }
}
