/*
 * Defines two Groupie list items that show a block's error in the home title layout and call the
 * retry action on a tap. One takes its message as a string and the other as a string resource id.
 * Both apply the shared background on every bind, then set the text and the click listener.
 */
package erroritems

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import commonitems.BackgroundItem
import errors.ErrorModel
import errors.RetryAction
import errors.UiErrorModel

/** A block's error: its message; a tap runs [retry]. */
class ErrorItem(private val error: ErrorModel, private val retry: RetryAction) : BackgroundItem() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_title

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        applyBackground(viewHolder.root)
        // The message is shown as given, including when it is null or empty.
        viewHolder.root.requireViewById<TextView>(R.id.tvHomeTitle).text = error.message
        // The listener is set on each bind, replacing whatever a recycled view held before.
        viewHolder.root.setOnClickListener { retry.retry() }
    }
}

/** [ErrorItem] with a message of the app's texts. */
class UiErrorItem(private val error: UiErrorModel, private val retry: RetryAction) : BackgroundItem() {

    override fun getLayout(): Int = R.layout.item_rwc23_home_title

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        applyBackground(viewHolder.root)
        // setText with a resource id resolves the string through the view's context.
        viewHolder.root.requireViewById<TextView>(R.id.tvHomeTitle).setText(error.messageRes)
        viewHolder.root.setOnClickListener { retry.retry() }
    }
}
