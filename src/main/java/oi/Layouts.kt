package oi

/** The stories kit's story player layouts (R.layout). */
object Layouts {
    @JvmField val storyPager = R.layout.storyteller_story_pager
    @JvmField val storyPage = R.layout.storyteller_story_page
}
