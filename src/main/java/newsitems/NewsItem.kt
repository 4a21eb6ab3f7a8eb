/*
 * Builds one news-grid card per article: Groupie inflates the row layout, and bind passes the
 * article's title, description and image address to bindRow.
 */
package newsitems

import com.pl.rwc.core.data.news.NewsArticle
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import commonitems.bindRow

/** An article's card, one column of the news grid. */
class NewsItem(val article: NewsArticle) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_row

    /**
     * One span whatever the grid's span count, so each card fills a single column.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindRow(viewHolder.root, article.title, article.description, article.imageUrl)
}
