package ym

import com.torsano.domain.entities.stories.Story

/** A tile of a stories kit list: its story (or clip) and whether the user has seen it. */
data class StoryListItem(val story: Story, val isRead: Boolean = story.isRead)
