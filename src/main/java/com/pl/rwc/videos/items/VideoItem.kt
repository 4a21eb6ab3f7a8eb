package com.pl.rwc.videos.items

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.videos.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A video: its thumbnail, title and length; two share a row of the grid. */
class VideoItem @Inject constructor() : Item<GroupieViewHolder>() {

    var video: Video? = null
        @JvmName("assignVideo") set

    @ColorRes var backgroundColor: Int = android.R.color.transparent
        @JvmName("assignBackgroundColor") set

    var theme: VideoItemTheme = VideoItemTheme.DARK
        @JvmName("assignTheme") set

    /** The tags the player leaves out of its related videos, and the references it asks them by. */
    var notTags: List<String> = emptyList()
        private set
    var relatedReferences: List<String> = emptyList()
        private set

    /** An item showing [video], as the Rwc23 video archive builds it. */
    constructor(video: Video, notTags: List<String>, relatedReferences: List<String>) : this() {
        this.video = video
        this.notTags = notTags
        this.relatedReferences = relatedReferences
    }

    /** The setters under the names the player profile calls them by. */
    fun setVideo(video: Video) {
        this.video = video
    }

    fun setColorRes(@ColorRes color: Int) {
        backgroundColor = color
    }

    /** [setColorRes], under the name the match centre calls it by. */
    fun setBackgroundColor(@ColorRes color: Int) = setColorRes(color)

    fun setTheme(theme: VideoItemTheme) {
        this.theme = theme
    }

    override fun getLayout(): Int = R.layout.item_video

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val video = video ?: return
        with(viewHolder.root) {
            setBackgroundResource(backgroundColor)
            requireViewById<TextView>(R.id.tvVideoTitle).apply {
                text = video.title
                setTextColor(ContextCompat.getColor(context, theme.textColor))
            }
            requireViewById<TextView>(R.id.tvVideoDuration).text =
                video.duration?.let { android.text.format.DateUtils.formatElapsedTime(it.toLong()) }.orEmpty()
            val image = requireViewById<ImageView>(R.id.imgVideo)
            Glide.with(image).load(video.thumbnailUrl).into(image)
        }
    }
}
