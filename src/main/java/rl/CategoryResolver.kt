package rl

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.stories.Story

/** The story's category that the list it was opened from shows (by id), if any. */
fun resolveCategory(story: Story, categories: List<String>): Category? =
    story.categories.firstOrNull { it.id in categories }
