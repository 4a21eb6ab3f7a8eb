package commonitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telvidor.main.R

/** Shows a card of the feed (layout item_rwc23_home_row): its title, its line below and its image. */
fun bindRow(root: View, title: CharSequence?, subtitle: CharSequence?, imageUrl: String?) {
    root.requireViewById<TextView>(R.id.tvRowTitle).text = title
    root.requireViewById<TextView>(R.id.tvRowSubtitle).apply {
        text = subtitle
        visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    val image = root.requireViewById<ImageView>(R.id.imgRow)
    if (imageUrl.isNullOrEmpty()) image.setImageDrawable(null) else Glide.with(image).load(imageUrl).into(image)
}
