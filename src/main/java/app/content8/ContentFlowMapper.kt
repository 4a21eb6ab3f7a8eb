/*
 * Combines a loaded team with a loaded set of content items into a HeaderState. Each private
 * method takes the items from a Success result, or an empty list from a Failure. It passes them
 * with contentState's params to owner's listingDataFactory, then stamps the team's id and abbr
 * onto the result.
 */
package app.content8

import app.entity.TeamEntity
import app.listing.HeaderState
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import app.results.unwrap
import content2.PlaylistEntity

class ContentFlowMapper(
    private val owner: EvtaTecLoader,
    private val contentState: ContentData
) {

    /**
     * When playlistResult is a Success, its value must be a PlaylistEntity, or the cast throws
     * ClassCastException.
     */
    private fun fromPlaylist(step: LoadResult<TeamEntity>, playlistResult: LoadResult<*>): LoadResult<HeaderState> {
        // A failed playlist load leaves the listing empty
        val itemsResult = when (playlistResult) {
            is Success -> (playlistResult.value as PlaylistEntity).items
            is Failure -> emptyList<Any>()
        }

        val ui12 = owner.listingDataFactory.buildModel(
            contentState.params,
            itemsResult
        )

        // The team step has to be a Success. The cast on the next line throws when it is not.
        val teamId = step.unwrap().id
        val teamAbbr = (step as Success).value.abbr
        return Success(HeaderState.withTeam(ui12, teamId, teamAbbr))
    }

    /**
     * Does the same as fromPlaylist, but it expects the Success value to be a List itself rather
     * than a PlaylistEntity.
     */
    private fun ContentFlowMapper.fromList(
        step: LoadResult<TeamEntity>,
        listResult: LoadResult<*>
    ): LoadResult<HeaderState> {
        // A failed list load leaves the listing empty
        val listValue = when (listResult) {
            is Success -> listResult.value as List<*>
            is Failure -> emptyList<Any>()
        }

        val uiState = owner.listingDataFactory.buildModel(
            contentState.params,
            listValue
        )

        val teamId = step.unwrap().id
        val teamAbbr = (step as Success).value.abbr
        return Success(HeaderState.withTeam(uiState, teamId, teamAbbr))
    }
}
