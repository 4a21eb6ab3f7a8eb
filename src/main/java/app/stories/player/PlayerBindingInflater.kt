/*
 * Inflates the player activity layout with no parent, so the root is not attached anywhere. It
 * casts the root to FrameLayout and passes it twice to FrameLayoutBinding.
 */
package app.stories.player

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.blaze.binding.FrameLayoutBinding
import com.telvidor.main.R

object PlayerBindingInflater : (LayoutInflater) -> FrameLayoutBinding {
    override fun invoke(inflater: LayoutInflater): FrameLayoutBinding {
        val rootView = (inflater.inflate(
            R.layout.blaze_layout_player_activity,
            null,
            false
        ) ?: throw NullPointerException("rootView")) as FrameLayout
        return FrameLayoutBinding(rootView, rootView)
    }
}
