// analytics.AdRepository, analytics.AdTracker: the stories kit's page and ad analytics (inner
// layer, not in the tree; ads are not served here): a shown page and an ad's quartiles are
// reported to the host's Storyteller.storytellerDelegate while event tracking is on; the ad
// repository holds the ads served, none here.
package analytics

import com.torsano.Storyteller
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType
import datasource.StorytellerDataSource
import dm.AdPlacement

class AdRepository

class AdTracker(private val dataSource: StorytellerDataSource) {
    fun trackPageEvent(page: Page, story: Story) {
        val stories = dataSource.storyRepository.stories.value
        report(
            UserActivity(
                type = if (page.isAd) UserActivity.EventType.OPENED_AD else UserActivity.EventType.OPENED_PAGE,
                storyId = story.id,
                storyIndex = stories.indexOfFirst { it.id == story.id },
                storyTitle = story.title,
                storyPageCount = story.pageCount,
                pageId = page.id,
                pageType = page.type.label,
                pageIndex = story.pages.indexOf(page),
                categories = dataSource.categories,
            ),
        )
    }

    fun trackAdEvent(
        eventType: UserActivity.EventType,
        story: Story,
        adTitle: String,
        adId: String?,
        pageType: PageType,
        hasAction: Boolean,
        swipeUpText: String,
        swipeUpUrl: String,
        @Suppress("UNUSED_PARAMETER") trackingPixels: List<TrackingPixel>,
        playbackTime: Long,
        categories: List<String>,
        adPlacement: AdPlacement,
    ) {
        report(
            UserActivity(
                type = eventType,
                storyId = story.id,
                advertiserName = adTitle,
                adId = adId,
                pageType = pageType.label,
                pageHasAction = hasAction,
                pageActionText = swipeUpText,
                pageActionUrl = swipeUpUrl,
                contentLength = playbackTime,
                categories = categories,
                adPlacement = adPlacement.serializedValue,
                adView = null,
            ),
        )
    }

    private fun report(activity: UserActivity) {
        if (!Storyteller.isEventTrackingEnabled()) return
        Storyteller.storytellerDelegate?.onUserActivityOccurred(activity.type, activity)
    }
}
