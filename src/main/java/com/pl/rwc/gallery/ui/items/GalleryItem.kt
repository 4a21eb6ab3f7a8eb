/*
 * Binds one gallery cover into a grid cell: the cover's title as text, its image loaded with Glide
 * from the cover's URL, and a background colour resource that the caller may set before binding.
 */
package com.pl.rwc.gallery.ui.items

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.bumptech.glide.Glide
import com.pl.rwc.gallery.R
import com.pl.rwc.gallery.data.model.GalleryCover
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A gallery's cover: its image and title; two share a row of the grid. */
class GalleryItem(val cover: GalleryCover) : Item<GroupieViewHolder>() {

    /**
     * This is read on each bind, so a change shows only after the item is bound again.
     */
    @ColorRes var backgroundColor: Int = android.R.color.transparent

    override fun getLayout(): Int = R.layout.item_gallery_cover

    /**
     * The cover takes half of the grid's spans. With 2 spans it takes 1; an odd count rounds down,
     * so 3 spans also give 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.setBackgroundResource(backgroundColor)
        viewHolder.root.requireViewById<TextView>(R.id.tvGalleryTitle).text = cover.title
        val image = viewHolder.root.requireViewById<ImageView>(R.id.imgGallery)
        Glide.with(image).load(cover.imageUrl).into(image)
    }
}
