/*
 * Gives Groupie the sign-up tile's layout, and in bind looks up the three views by id in the row's
 * root and sets the icon and both texts from the resource ids given at construction.
 * requireViewById throws if the layout lacks one of these ids.
 */
package tiles

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** One tile of the sign-up step: an icon, a title and a description. */
class TileItem(
    @DrawableRes private val icon: Int,
    @StringRes private val title: Int,
    @StringRes private val description: Int,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_sign_up_tile

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<ImageView>(R.id.tileIcon).setImageResource(icon)
        viewHolder.root.requireViewById<TextView>(R.id.tileTitle).setText(title)
        viewHolder.root.requireViewById<TextView>(R.id.tileDescription).setText(description)
    }
}
