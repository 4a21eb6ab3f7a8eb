/*
 * Applies an IPlayerItemButtonStyle to a player button ImageView: its scale type, custom state
 * image, multiply colour tint, pixel size and visibility. The button is shown only when the style
 * is visible, the caller allows it, and the item is either not an ad or the style allows ads.
 * Otherwise the disappearance mode chooses between INVISIBLE and GONE.
 */
package app.playerui

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import app.navigation2.DisappearanceMode
import content.show.Playable

internal fun ImageView.setCustomImage(customImage: BlazePlayerButtonCustomImageStates?) {
    customImage ?: return

    val unselectedDrawable = context.getDrawable(customImage.imageUnselectedPathResId)
    val selectedDrawable = customImage.imageSelectedPathResId
        ?.let { res -> context.getDrawable(res) }

    if (unselectedDrawable != null) {
        // When the view is selected, the selected image is used if it exists, falling back to the
        // unselected one. A missing unselected drawable leaves the current image untouched.
        setImageDrawable(if (isSelected) selectedDrawable ?: unselectedDrawable else unselectedDrawable)
    }
}

internal fun ImageView.setPlayerButtonUi(
    style: IPlayerItemButtonStyle?,
    shouldShow: Boolean = true,
    playableItemType: Playable,
    disappearanceMode: DisappearanceMode = DisappearanceMode.GONE,
) {
    style ?: return

    // True for every non-ad item; for an ad, true only when the style is visible for ads.
    val isAdAndVisibleForAds = playableItemType !is Playable.PlayableAd || style.isVisibleForAds

    scaleType = style.scaleType
    setCustomImage(style.customImage)
    setColorFilter(style.color, PorterDuff.Mode.MULTIPLY)

    layoutParams.width = style.width.toPx
    layoutParams.height = style.height.toPx

    when {
        style.isVisible && shouldShow && isAdAndVisibleForAds -> visibility = View.VISIBLE
        disappearanceMode == DisappearanceMode.INVISIBLE -> visibility = View.INVISIBLE
        disappearanceMode == DisappearanceMode.GONE -> visibility = View.GONE
    }
}
