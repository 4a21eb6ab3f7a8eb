/*
 * Groups stateless singleton function objects that validate content entities, return adjusted
 * copies of UI state, format label strings, report image load failures and act on story player
 * view holders for playback states. Each validator writes missing-field text and returns
 * RequiredDataMissing only when that text is not blank, so null means the entity passed. The state
 * mappers never modify their input; they return data class copies with a few fields overwritten.
 * None of the objects holds fields of its own, so each can be shared and called in any order.
 */
package app.content

import app.actions.MyTeamLatestTabsState
import app.brightcove.player.BrightcoveVideoPlayerState
import app.dates.now
import app.login2.LoginState
import app.network.errors.BlazeInternalError
import app.result2.RequiredDataMissing
import app.result2.ResultState
import app.result2.TextBuffer
import app.stories.player.StoryPlayerViewHolder
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import content2.ContentEntity
import content2.PhotoEntity
import content2.PlaylistEntity
import content2.VideoEntity
import filter.FilterItem

public object ContentMapper {
    public object ContentEntityMapper : (ContentEntity) -> RequiredDataMissing? {
        /**
         * Returns RequiredDataMissing("Content Missing id") only when contentId equals -1L; any
         * other id, including 0, leaves the text empty, ifBlank maps it to null, and the entity
         * counts as valid.
         */
        override fun invoke(readOnlyBox: ContentEntity): RequiredDataMissing? =
            buildString {
                if (readOnlyBox.contentId == -1L) {
                    append("Content Missing id")
                }
            }
                .ifBlank { null }
                ?.let { RequiredDataMissing(it) }
    }

    public object PhotoEntityMapper :
        (PhotoEntity) -> RequiredDataMissing? {
        override fun invoke(photo: PhotoEntity): RequiredDataMissing? {
            val buffer = TextBuffer()
            // The checks write any problems into buffer.builder, and ifBlank turns empty or
            // whitespace-only text into null, so the photo passes unless a non-blank message was
            // written. Passing 0 here and 1 in the playlist mapper is the only difference between
            // the two.
            RequiredFieldChecks(0, photo).invoke(buffer)
            return buffer.builder.toString()
                .ifBlank { null }
                ?.let { RequiredDataMissing(it) }
        }
    }

    public object VideoEntityMapper :
        (VideoEntity) -> RequiredDataMissing? {
        override fun invoke(readOnlyBox: VideoEntity): RequiredDataMissing? {
            val buffer = TextBuffer()
            // Same buffer pattern as the photo mapper, but with VideoFieldChecks, which takes the
            // entity first and the number second.
            VideoFieldChecks(readOnlyBox, 0).invoke(buffer)
            return buffer.builder.toString()
                .ifBlank { null }
                ?.let { RequiredDataMissing(it) }
        }
    }

    public object PlaylistEntityMapper :
        (PlaylistEntity) -> RequiredDataMissing? {
        override fun invoke(playlist: PlaylistEntity): RequiredDataMissing? {
            val buffer = TextBuffer()
            // Shares RequiredFieldChecks with the photo mapper but passes 1 as the first argument.
            RequiredFieldChecks(1, playlist).invoke(buffer)
            return buffer.builder.toString()
                .ifBlank { null }
                ?.let { RequiredDataMissing(it) }
        }
    }

    public object MyTeamLatestTabsMapper :
        (MyTeamLatestTabsState) -> MyTeamLatestTabsState {
        /**
         * A copy() with no arguments gives a new instance whose properties all equal the input's;
         * nested objects are shared, not cloned.
         */
        override fun invoke(state: MyTeamLatestTabsState): MyTeamLatestTabsState =
            state.copy()
    }

    public object BrightcovePlayerStateMapper : (BrightcoveVideoPlayerState) -> BrightcoveVideoPlayerState {
        /**
         * Drops the player reference and keeps every other field, isPlaying included, unlike the
         * Blaze variant below, which also forces isPlaying to true.
         */
        override fun invoke(state: BrightcoveVideoPlayerState): BrightcoveVideoPlayerState =
            state.copy(
                player = null
            )
    }

    public object BlazePlayerStateMapper : (BrightcoveVideoPlayerState) -> BrightcoveVideoPlayerState {
        override fun invoke(state: BrightcoveVideoPlayerState): BrightcoveVideoPlayerState =
            state.copy(
                player = null,
                isPlaying = true
            )
    }

    public object BlazeVideoIdMapper : (VideoModel) -> String {
        /**
         * Wraps the id in literal double quotes, so an id of 42 becomes the string "42" with both
         * quote characters included.
         */
        override fun invoke(model: VideoModel): String =
            "\"${model.id}\""
    }

    public object BlazeScreenToLabelMapper : (VideoModel) -> String {
        /**
         * Produces exactly the same quoted id as BlazeVideoIdMapper, but changing one does not
         * change the other.
         */
        override fun invoke(model: VideoModel): String =
            "\"${model.id}\""
    }

    public object IndexToPlaceholderLabelIdMapper : (Int) -> String {
        /**
         * Index 3 yields "initialPlaceholder3"; a negative index keeps its sign, so -1 gives
         * "initialPlaceholder-1".
         */
        override fun invoke(index: Int): String =
            String.format("initialPlaceholder%d", index)
    }

    public object LoginStateToLoginStateMapper :
        (LoginState) -> LoginState {
        /**
         * Only loading changes, to false; error and widgetDataList are passed back with their
         * current values, so the copy differs from the input in that flag alone.
         */
        override fun invoke(state: LoginState): LoginState =
            state.copy(
                loading = false,
                error = state.error,
                widgetDataList = state.widgetDataList
            )
    }

    public object FilterItemMapper : (FilterItem) -> Any? {
        /**
         * Returns the item's value as is, possibly null; SetFilterToCompositionsMapper below does
         * exactly the same.
         */
        override fun invoke(item: FilterItem): Any? =
            item.value
    }

    public object SetFilterToCompositionsMapper : (FilterItem) -> Any? {
        override fun invoke(item: FilterItem): Any? =
            item.value
    }

    public object DatasourceHandlerA : (BlazeResult<*>) -> Unit {
        override fun invoke(result: BlazeResult<*>) {
        }
    }

    public object DatasourceHandlerB : (BlazeResult<*>) -> Unit {
        override fun invoke(result: BlazeResult<*>) {
        }
    }

    public object DatasourceHandlerC : (BlazeResult<*>) -> Unit {
        override fun invoke(result: BlazeResult<*>) {
        }
    }

    public object BitmapCacheMapper : (ia.f_2) -> Unit {
        override fun invoke(error: ia.f_2) {
            // Reports through the SDK-wide catcher, pairing error.c with a BlazeInternalError
            // tagged PLAYER and FAILED_TO_LOAD_IMAGE_ASSET. The user message is the message of
            // error.c, or "Failed loading image" when that message is null. Nothing is thrown or
            // returned.
            BlazeSDK.globalThrowableCatcher.invoke(
                error.c,
                BlazeInternalError(
                    errorDomain = ErrorDomain.PLAYER,
                    errorReason = ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET,
                    userMessage = error.c.message ?: "Failed loading image"
                )
            )
        }
    }

    /**
     * Each nested object maps one playback state to an action on the holder, and the states share
     * actions in pairs: Started and Playing report zero progress, Idle and Paused rebind captions,
     * and Ended and Destroyed tear down the interaction view.
     */
    public object StoryPlaybackCallbackMappers {
        public object StartedToCallbackMapper : (StoryPlayerViewHolder) -> Unit {
            override fun invoke(holder: StoryPlayerViewHolder) {
                // Passes 0 for both duration and progress, so the holder gets a zero position
                // rather than real playback figures.
                holder.onPlaybackProgress(
                    durationMs = 0L,
                    progressMs = 0L
                )
            }
        }

        public object PlayingToCallbackMapper : (StoryPlayerViewHolder) -> Unit {
            override fun invoke(holder: StoryPlayerViewHolder) {
                holder.onPlaybackProgress(
                    durationMs = 0L,
                    progressMs = 0L
                )
            }
        }

        public object IdleToCallbackMapper : (StoryPlayerViewHolder) -> Unit {
            override fun invoke(holder: StoryPlayerViewHolder) {
                // Rebinds the captions button without touching progress or the interaction view.
                holder.bindCaptionsButton()
            }
        }

        public object PausedToCallbackMapper : (StoryPlayerViewHolder) -> Unit {
            override fun invoke(holder: StoryPlayerViewHolder) {
                holder.bindCaptionsButton()
            }
        }

        public object EndedToCallbackMapper : (StoryPlayerViewHolder) -> Unit {
            override fun invoke(holder: StoryPlayerViewHolder) {
                // The view is destroyed before its reference is cleared, because after nulling it
                // could no longer be reached. The ?. call skips destroy when the field is already
                // null, and removeAllViews empties the container whether or not a view was
                // present.
                holder.interactionView?.destroy()
                holder.interactionView = null
                holder.binding.interactionViewContainer.removeAllViews()
            }
        }

        public object DestroyedToCallbackMapper : (StoryPlayerViewHolder) -> Unit {
            override fun invoke(holder: StoryPlayerViewHolder) {
                // Same teardown as the Ended state, in the same order.
                holder.interactionView?.destroy()
                holder.interactionView = null
                holder.binding.interactionViewContainer.removeAllViews()
            }
        }
    }

    // Placeholder playlist; the incoming state is not used.
    public object DefaultResultToExploreResultMapper :
        (ResultState) -> PlaylistEntity {
        /**
         * Ignores result and builds a fresh entity with id 0, zero views, literal text in title,
         * subtitle, description, coverImageUrl and language, null coverVideoUrl and isPaid, and
         * empty lists and map; only date is computed on each call, from q50.i_2.now().
         */
        override fun invoke(result: ResultState): PlaylistEntity =
            PlaylistEntity(
                id = 0L,
                title = "title",
                subtitle = "subtitle",
                description = "description",
                coverImageUrl = "imageUrl",
                coverVideoUrl = null,
                date = q50.i_2.now(),
                views = 0L,
                imageUrls = listOf(),
                language = "language",
                hashtags = listOf(),
                keyMoments = listOf(),
                contentBuffer = emptyMap(),
                isPaid = null,
                photos = emptyList(),
                videos = emptyList()
            )
    }
}
