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
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.telvidor.main.main.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import testing.await

/** An article loads the article its route names; a link in it becomes the screen's GoToUrl. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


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

    @Test
    fun theFactoryLoadsTheArticleFromTheCmsOfTheSettings() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"type":"text","id":7,"title":"Pool A review","body":"<p>Tries</p>","tags":[{"label":"news"}],
            "accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,"copyright":null,
            "lastModified":null,"location":null,"platform":null,"titleTranslations":null,"titleUrlSegment":null}"""))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("CMS", server.url("/cms").toString().trimEnd('/')).commit()
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("article_id" to 7L)) }
        val viewModel = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[ArticleViewModel::class.java]
        await { !viewModel.state.isLoading }
        assertEquals("/cms/content/tournament/text/en/7?detail=STANDARD", server.takeRequest().path)
        val article = viewModel.state.article!!.articleEntity
        assertEquals("Pool A review" to "<p>Tries</p>", article.title to article.body)
        assertEquals(listOf("news"), article.tags)
        server.shutdown()
    }
}
