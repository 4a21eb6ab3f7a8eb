/*
 * Builds a complete videos player style from fixed values, with no host configuration. One button
 * style fills all nine button slots and one seek-bar state style fills both seek-bar states, so
 * every nested style the constructor needs is set.
 */
package testing

import android.widget.ImageView
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerButtonsStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerHeadingTextStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerSeekBarStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** A videos player style as a host gives one: visible heading and buttons, the call to action once the overlay hides. */
fun videosPlayerStyle(): BlazeVideosPlayerStyle {
    // One shared instance fills each of the nine button slots below, at 24 by 24 dp with its image
    // fit centered.
    val button = BlazeVideosPlayerButtonStyle(true, true, BlazeDp(24), BlazeDp(24), -1, ImageView.ScaleType.FIT_CENTER, null)
    // Passed as both seek-bar states at the end, so the two states look alike.
    val state = BlazeVideosPlayerSeekBarStyle.BlazeSeekBarStateStyle(true, BlazeDp(3), BlazeDp(2), 0x66FFFFFF, -1, true, BlazeDp(12), -1, null)
    return BlazeVideosPlayerStyle(
        BlazeVideosPlayerHeadingTextStyle(null, 16f, -1, BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.CLIENT, true, 2),
        BlazeVideosPlayerButtonsStyle(button, button, button, button, button, button, button, button, button),
        BlazeVideosPlayerCtaStyle(BlazeDp(8), 14f, null, null, BlazeDp(40), null, BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.VisibleAfterOverlayHidden(0L)),
        BlazeVideosPlayerSeekBarStyle(true, BlazeDp(8), BlazeDp(16), state, state),
    )
}
