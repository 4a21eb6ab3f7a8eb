package app.stories.exit

/** What the stories player does when the user leaves it past the last story: by a skip or a swipe. */
interface StoryExitCallback {
    fun onSkip()

    fun onSwipe()
}
