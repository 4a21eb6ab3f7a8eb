/*
 * Shows a featured gallery as a Groupie row: binding puts the gallery's title in the layout's text
 * view and has Glide load its cover URL into the image view.
 */
package featured

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import model.Gallery

/** The index's first gallery, across the whole grid with a larger cover. */
class FeaturedGalleryItem(val gallery: Gallery) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_gallery_featured

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // requireViewById throws when the layout lacks the id, so item_gallery_featured must keep
        // both views.
        viewHolder.root.requireViewById<TextView>(R.id.tvGalleryTitle).text = gallery.title
        val image = viewHolder.root.requireViewById<ImageView>(R.id.imgGallery)
        Glide.with(image).load(gallery.coverImageUrl).into(image)
    }
}
