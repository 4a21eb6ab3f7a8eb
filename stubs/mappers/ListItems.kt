// mappers.mapToListItems: the stories kit's stories (or clips) as list tiles (inner layer, not in
// the tree), each read or not as the story says.
package mappers

import com.torsano.domain.entities.stories.Story
import ym.StoryListItem

fun mapToListItems(stories: List<Story>): List<StoryListItem> = stories.map { StoryListItem(it) }
