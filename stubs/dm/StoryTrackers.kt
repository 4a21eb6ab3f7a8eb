// dm.StoryTrackerImpl, dm.AdTrackerImpl: the stories kit's analytics of a story's and an ad's taps
// (inner layer, not in the tree): each event goes to the host's Storyteller.storytellerDelegate
// while event tracking is on; the ad tracker knows the last story the player showed that is no ad.
package dm

import com.torsano.Storyteller
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.stories.Story
import datasource.StoryRepository

open class StoryTrackerImpl {
    fun track(activity: UserActivity) {
        if (!Storyteller.isEventTrackingEnabled()) return
        Storyteller.storytellerDelegate?.onUserActivityOccurred(activity.type, activity)
    }
}

class AdTrackerImpl(private val repository: StoryRepository) : StoryTrackerImpl() {
    fun lastStory(): Story? {
        val stories = repository.stories.value
        val current = stories.indexOfFirst { it.id == repository.currentStory.value?.id }
        return stories.take(if (current < 0) 0 else current).lastOrNull { !it.isAd }
    }
}
