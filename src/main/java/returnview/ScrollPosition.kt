// Where a stories kit list stood when the player opened: the first visible tile and its edge's
// offset, restored when the user comes back (StorytellerStoriesView, StorytellerClipsView).
package returnview

data class ScrollPosition(val index: Int, val top: Int)
