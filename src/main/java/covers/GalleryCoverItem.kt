package covers

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import model.Gallery

/** A gallery's cover in the index: its image and title; two share a row of the grid. */
class GalleryCoverItem(val gallery: Gallery) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_gallery_cover

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvGalleryTitle).text = gallery.title
        val image = viewHolder.root.requireViewById<ImageView>(R.id.imgGallery)
        Glide.with(image).load(gallery.coverImageUrl).into(image)
    }
}
