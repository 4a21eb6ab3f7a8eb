package app.stories.player

import app.blaze.ui.BlazeVideosPlayerViewHolder
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

class FlagSetterBlock(
    private val kind: Int,
    private val enabled: Boolean
) : Function1<Any, kotlin.Unit> {
    /**
     * Kinds 0 and 1 both mute or unmute a story holder, kind 2 sets up Ktor's logging (INFO when
     * enabled, else none), and kind 3 and any other kind set sound on a videos player holder. The
     * event must match the kind, or the cast throws.
     */
    override fun invoke(event: Any) {
        when (kind) {
            0 -> (event as StoryPlayerViewHolder).setMuted(enabled)
            1 -> (event as StoryPlayerViewHolder).setMuted(enabled)
            2 -> {
                (event as Logging.Config).apply {
                    logger = Logger.ANDROID
                    level = if (enabled) LogLevel.INFO else LogLevel.NONE
                }
            }
            3 -> (event as BlazeVideosPlayerViewHolder).setSoundEnabled(enabled)
            else -> (event as BlazeVideosPlayerViewHolder).setSoundEnabled(enabled)
        }
    }
}
