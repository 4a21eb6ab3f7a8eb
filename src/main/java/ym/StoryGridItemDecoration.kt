// The stories kit's spacing of a grid of story tiles (StorytellerStoriesGridView): the grid
// spacing of SpacingItemDecoration, given top first.
package ym

class StoryGridItemDecoration(
    topSpacing: Float,
    leftSpacing: Float,
    rightSpacing: Float,
    columnCount: Int,
) : SpacingItemDecoration(leftSpacing, topSpacing, rightSpacing, columnCount)
