package com.pl.rwc.news.list

import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.news.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** An article of the news list: its image, title and when it was published. */
open class NewsItem @Inject constructor() : Item<GroupieViewHolder>() {

    var article: NewsArticle? = null
        private set

    /** The article, under the name the profiles set it by. */
    var news: NewsArticle?
        get() = article
        set(value) {
            article = value
        }

    @ColorRes
    @set:JvmName("setBackgroundColorRes")
    var backgroundColor: Int = android.R.color.transparent

    fun bind(article: NewsArticle) {
        this.article = article
    }

    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
    }

    /** [bind] and [setBackgroundColor] under the names the player profile calls them by. */
    fun setArticle(article: NewsArticle) = bind(article)

    fun setColorRes(@ColorRes color: Int) = setBackgroundColor(color)

    @LayoutRes
    override fun getLayout(): Int = R.layout.item_news

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val article = article ?: return
        viewHolder.root.setBackgroundResource(backgroundColor)
        viewHolder.root.requireViewById<TextView>(R.id.tvTitle).text = article.title
        viewHolder.root.requireViewById<TextView>(R.id.tvDate).text = article.publishFrom
            ?.let { DateUtils.getRelativeTimeSpanString(it) } ?: ""
        val image = viewHolder.root.requireViewById<ImageView>(R.id.imgArticle)
        Glide.with(image).load(article.imageUrl).into(image)
    }
}
