/*
 * Shows all sponsors in one home row: the subtitle string, the names joined with " · " (sponsors A
 * and B give "A · B"), and only the first sponsor's logo. An empty list gives an empty line and a
 * null logo.
 */
package homeitems

import android.widget.TextView
import androidx.annotation.StringRes
import com.pl.rwc.core.domain.entities.Sponsor
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import commonitems.bindRow

/** The sponsors' strip: the [subtitleRes] line and the sponsors' names. */
class SponsorsItem(private val sponsors: List<Sponsor>, @StringRes private val subtitleRes: Int) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = bindRow(
        viewHolder.root,
        viewHolder.root.context.getString(subtitleRes),
        sponsors.joinToString(" · ") { it.name },
        sponsors.firstOrNull()?.logoUrl,
    )
}
