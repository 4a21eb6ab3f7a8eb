package com.telvidor.main.buildlab.ui.screens.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.ArticleEvent
import app.article.ArticleState
import app.article.GoToLogin
import app.article.GoToUrl
import app.article.OnLinkClicked
import app.article.OnLoginClicked
import app.entity.TeamEntity
import app.fieldref.ArticleUiEntity
import app.fieldref.ViewerUiEntity
import app.refresh.RefreshViewModel
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import content2.ArticleEntity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * An article: loads the article of its route (article.BlArticle's "article_id", from the saved
 * state) through [articleUseCase] on every refresh; a link or the login button becomes the
 * screen's effect (GoToUrl, GoToLogin).
 */
class ArticleViewModel(
    savedStateHandle: SavedStateHandle,
    private val articleUseCase: suspend (articleId: Long) -> LoadResult<ArticleEntity>,
) : RefreshViewModel<ArticleState, ArticleEvent>() {

    val articleId: Long = savedStateHandle.get<Long>("article_id") ?: -1L

    init {
        viewModelScope.launch {
            refreshState.asFlow().collectLatest {
                when (val result = articleUseCase(articleId)) {
                    is Success -> updateState { it.copy(isLoading = false, error = null, article = ArticleUiEntity(result.value)) }
                    is Failure -> updateState { it.copy(isLoading = false, error = result.error) }
                }
            }
        }
    }

    override fun initialState() = ArticleState(true, null, null, TeamEntity.DEFAULT, ArticleViewer, null)

    override suspend fun handleAction(action: ArticleEvent) {
        when (action) {
            is OnLoginClicked -> emit(GoToLogin)
            is OnLinkClicked -> emit(GoToUrl(action.url))
        }
    }

    /** The article's own viewer, for articles open to everyone. */
    private object ArticleViewer : ViewerUiEntity
}
