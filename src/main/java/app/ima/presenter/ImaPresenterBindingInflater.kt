/*
 * Builds the IMA presenter view binding from a LayoutInflater, inflating without a parent. Because
 * the object is itself a function from inflater to binding, it can be passed wherever such a
 * factory is expected.
 */
package app.ima.presenter

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding
import com.telvidor.main.R

object ImaPresenterBindingInflater : (LayoutInflater) -> BlazeLayoutActivityImaPresenterBinding {
    override fun invoke(p1: LayoutInflater): BlazeLayoutActivityImaPresenterBinding {
        val rootView = p1.inflate(R.layout.blaze_layout_activity_ima_presenter, null, false)
        // A missing player view fails at once with its resource name in the message; the cast on
        // return also throws if the layout root isn't a ConstraintLayout.
        val blazeImaPlayerView = ViewBindings.findChildViewById<PlayerView>(rootView, R.id.blaze_ima_player_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.blaze_ima_player_view)}")
        return BlazeLayoutActivityImaPresenterBinding(rootView as ConstraintLayout, blazeImaPlayerView)
    }
}
