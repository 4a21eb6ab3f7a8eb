/*
 * Shows one gallery image in a grid cell, loading it with Glide, center-cropped into the cell.
 */
package images

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** One image of a gallery, two a row of the grid. */
class GalleryImageItem(val imageUrl: String) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_gallery_image

    /**
     * Takes half the grid's spans: 2 spans gives 1 each, so two fit a row, while 3 spans also
     * gives 1, so three fit a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val image = viewHolder.root.requireViewById<ImageView>(R.id.imgGallery)
        Glide.with(image).load(imageUrl).centerCrop().into(image)
    }
}
