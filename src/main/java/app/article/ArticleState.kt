/*
 * Holds the immutable screen state for an article: a loading flag, an optional error and article,
 * the favourite team, the viewer and an optional base URL.
 */
package app.article

import app.fieldref.ArticleUiEntity
import app.fieldref.ViewerUiEntity
import app.refresh.UiState
import app.result2.ResultState
import app.entity.TeamEntity

data class ArticleState(
    val isLoading: Boolean,
    val error: ResultState?,
    val article: ArticleUiEntity?,
    val userFavouriteTeam: TeamEntity,
    val viewer: ViewerUiEntity,
    val baseUrl: String?,
) : UiState
