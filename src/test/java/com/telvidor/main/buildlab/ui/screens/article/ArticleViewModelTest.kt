package com.telvidor.main.buildlab.ui.screens.article

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.article.GoToUrl
import app.article.OnLinkClicked
import app.result2.Success
import content2.ArticleEntity
import content2.VideoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** An article loads the article its route names; a link in it becomes the screen's GoToUrl. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theArticleOfTheRouteLoadsAndALinkOpensItsUrl() {
        val article = ArticleEntity(
            7L, "Title", "Headline", "Summary", null, null, null, 0L, emptyList(), "", emptyList(),
            emptyList(), emptyMap(), "", "", null, null, "https://example.org/a", null, "<p>body</p>", VideoEntity.sample,
        )
        val asked = mutableListOf<Long>()
        val viewModel = ArticleViewModel(SavedStateHandle(mapOf("article_id" to 7L))) { id ->
            synchronized(asked) { asked += id }
            Success(article)
        }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) break
            Thread.sleep(10)
        }
        assertEquals(article, viewModel.state.article?.articleEntity)
        assertEquals(listOf(7L), synchronized(asked) { asked.toList() })

        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val effect = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        viewModel.dispatch(OnLinkClicked("https://example.org/b"))
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (effect.isCompleted) break
            Thread.sleep(10)
        }
        assertEquals(GoToUrl("https://example.org/b"), effect.getCompleted())
    }
}
