package app.stories.player

import android.view.View
import app.linkaction.CallToAction
import app.webview2.CaptionsView
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import content.show.CaptionsTrack
import content.show.Playable
import content.show.PlayableItem

/**
 * What a story page's holder ([StoryPlayerViewHolder]) reports to the stories player: its buttons,
 * taps, call to action, interaction and captions.
 */
interface StoryListener {
    fun close()
    fun setMuted(muted: Boolean)
    fun toggleCaptions(holder: StoryPlayerViewHolder, item: CaptionsTrack)
    fun onCaptionsTrackChanged(view: CaptionsView, viewId: Int, item: PlayableItem)
    fun onCtaPressed(view: View, playable: Playable)
    fun openLink(view: View, link: CallToAction)
    fun onCustomActionButton(button: IPlayerCustomActionButton)
    fun onInteractionCompleted(item: PlayableItem?, response: String)
    fun onInteractionEvent(item: PlayableItem?, message: String)
    fun onStoryFinished()
    fun onCheckIfDraggingStarted(started: Boolean)
    fun onPrevious()
    fun onNext()
    fun onPause()
    fun onResume()
    fun onInteractionStart()
    fun onInteractionEnd()
    /** The page's share button; the stories player view answers it (StoryClickListener's share action). */
    fun onShare(holder: StoryPlayerViewHolder) {}
}

/** A long press on a page with a call to action that shows: its link opens. */
internal fun PlayableItem.handleLongPress(
    view: View,
    onDragStarted: (Boolean) -> Unit,
    openLink: (CallToAction) -> Unit,
) {
    val link = cta?.takeIf { it.visible() } ?: return
    onDragStarted(false)
    view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
    openLink(link)
}
