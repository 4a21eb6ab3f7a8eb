package landingitems

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.pl.rwc.core.domain.entities.VideoEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A video of the Rwc23 match centre: its title, a main button ([primary]) and, where there is
 * one, a second ([secondary]); a null action hides its button.
 */
class MatchVideoRowItem(
    val video: VideoEntity,
    @StringRes private val primaryText: Int,
    private val primary: (() -> Unit)?,
    @StringRes private val secondaryText: Int = 0,
    private val secondary: (() -> Unit)? = null,
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.rwc23_match_video_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.requireViewById<TextView>(R.id.tvVideoTitle).text = video.title
        view.requireViewById<Button>(R.id.btnVideoPrimary).show(primaryText, primary)
        view.requireViewById<Button>(R.id.btnVideoSecondary).show(secondaryText, secondary)
    }

    private fun Button.show(@StringRes text: Int, action: (() -> Unit)?) {
        visibility = if (action == null) View.GONE else View.VISIBLE
        if (action != null) setText(text)
        setOnClickListener { action?.invoke() }
    }
}
