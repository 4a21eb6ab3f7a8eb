/*
 * Opens a story with ads for the player. It first tries the stories the repository holds under the
 * player's playlist key. When there are none, it fetches the requested story by id. A null story
 * id ends the call before any lookup. A remote result is either opened, or turned into a
 * RuntimeException when the list comes back empty or the request fails.
 */
package app.stories.player2

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import errors.ErrorSchema
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal class FetchFirstStoryCoroutine(private val storyId2: String?, private val player2: StoryPlayerViewModel, private val sourceId: String, private val adsConfigType2: BlazeStoriesAdsConfigType) {
    suspend operator fun invoke() {
        val player = player2
        // Returning here means a null id skips even the stories held under the playlist key.
        val storyId = storyId2 ?: return
        val repository = player2.repository

        val stories = repository.getStories(player.getPlaylistKey())
        if (stories.isNotEmpty()) {
            player.openStoryWithAds(
                stories.first(),
                sourceId,
                adsConfigType2
            )
        } else {
            // Requests only the one id, starts at it, uses original quality and passes the
            // player's data source id.
            val response = StoriesRepositoryImpl.fetchStories(
                dataSourceType = BlazeDataSourceType.Ids(listOf(storyId)),
                startStoryId = storyId,
                dataSourceId = player.getDataSourceId(),
                getOriginalQuality = true
            )
            if (response is BlazeInternalRemoteResponseSuccess) {
                // An empty result list yields null here, which raises the no-content player error
                // below.
                val openStory = (response.value as List<*>).firstOrNull() as StoryModel?
                if (openStory == null)
                    throw RuntimeException(
                        ErrorSchema.errorDescription(
                            ErrorDomain.PLAYER,
                            ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE
                        ).toString()
                    )
                player.openStoryWithAds(
                    openStory,
                    sourceId,
                    adsConfigType2
                )
            }
            if (response is RemoteFailure)
                throw RuntimeException(response.message, response.cause)
        }
    }
}
