package app.blaze.ui

/**
 * What a videos player's view holder reports its controls to: the player's fragment
 * ([PlayerFragment]), which every control casts it to.
 */
interface StoryListener
