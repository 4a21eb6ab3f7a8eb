package custombuttons

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.playerui.setPlayerButtonUi
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import content.show.PlayableItem

/**
 * The host app's custom button [customButtonId] of a player's button stack, or null when no
 * button has that id (the first one wins among equal ids). Its tag is the id, which
 * [bindCustomButtons] finds it by; a click hands the button to [onButtonClick].
 */
fun createCustomButton(
    context: Context,
    customButtonId: String,
    allUserCustomButtons: List<IPlayerCustomActionButton>,
    onButtonClick: (IPlayerCustomActionButton) -> Unit,
): ImageView? {
    val button = allUserCustomButtons.find { it.customParams.id == customButtonId } ?: return null
    return ImageView(context).apply {
        id = View.generateViewId()
        tag = customButtonId
        layoutParams = LinearLayout.LayoutParams(button.style.width.toPx, button.style.height.toPx)
        setOnClickListener { onButtonClick(button) }
    }
}

/** Styles each custom button of this stack for [item]: its image, tint, size and visibility (ads too). */
fun ViewGroup.bindCustomButtons(customButtons: List<IPlayerCustomActionButton>, item: PlayableItem) {
    customButtons.forEach { button ->
        findViewWithTag<ImageView>(button.customParams.id)
            ?.setPlayerButtonUi(style = button.style, playableItemType = item.itemType)
    }
}
