package app.stories.player

import app.moments.MomentsViewHolder

class FlagSetterBlock(
    private val kind: Int,
    private val enabled: Boolean
) : Function1<Any, kotlin.Unit> {
    /**
     * Kinds 0 and 1 both mute or unmute a story holder, and kind 3 and any other kind set sound on
     * a moments holder. The event must match the kind, or the cast throws.
     */
    override fun invoke(event: Any) {
        when (kind) {
            0 -> (event as StoryPlayerViewHolder).setMuted(enabled)
            1 -> (event as StoryPlayerViewHolder).setMuted(enabled)
            2 -> {
                (event as lz.i_2).apply {
                    c = lk.z_2(17)
                    d = if (enabled) 4 else 5
                }
            }
            3 -> (event as MomentsViewHolder).setSoundEnabled(enabled)
            else -> (event as MomentsViewHolder).setSoundEnabled(enabled)
        }
    }
}
