package oi

/** The stories kit's dimensions (R.dimen). */
object Dimens {
    @JvmField val progressGap = R.dimen.storyteller_progress_gap
    @JvmField val storyItemPreferredHeight = R.dimen.storyteller_story_item_preferred_height
}
