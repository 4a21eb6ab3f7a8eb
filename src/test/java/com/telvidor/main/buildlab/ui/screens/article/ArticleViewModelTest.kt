/*
 * Builds ArticleViewModel through MainActivity's default view model factory, passing article_id 7
 * as the default arguments bundle. The mock server's /cms address is written to the "settings"
 * preferences before the view model is created, so the request it makes reaches the server. The
 * test waits for loading to end, then checks the request path and the mapped title, body and tags.
 * It then dispatches a link click and reads the first event, expecting GoToUrl.
 */
package com.telvidor.main.buildlab.ui.screens.article

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.article.GoToUrl
import app.article.OnLinkClicked
import com.telvidor.main.main.MainActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

/** An article loads the article its route names from the CMS; a link in it becomes the screen's GoToUrl. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFactoryLoadsTheArticleFromTheCmsOfTheSettingsAndALinkOpensItsUrl() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"type":"text","id":7,"title":"Pool A review","body":"<p>Tries</p>","tags":[{"label":"news"}],
            "accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,"copyright":null,
            "lastModified":null,"location":null,"platform":null,"titleTranslations":null,"titleUrlSegment":null}"""))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // trimEnd('/') drops the trailing slash that server.url gives, so the request path starts
        // with /cms/content without a doubled slash.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("CMS", server.url("/cms").toString().trimEnd('/')).commit()
        // Copies the activity's default extras and replaces only the default arguments, so the
        // factory sees article_id 7.
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("article_id" to 7L)) }
        val viewModel = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[ArticleViewModel::class.java]
        await { !viewModel.state.isLoading }
        // The path carries the article id 7 and the detail level STANDARD.
        assertEquals("/cms/content/tournament/text/en/7?detail=STANDARD", server.takeRequest().path)
        val article = viewModel.state.article!!.articleEntity
        assertEquals("Pool A review" to "<p>Tries</p>", article.title to article.body)
        assertEquals(listOf("news"), article.tags)
        // The link part below is checked through the emitted event alone.
        server.shutdown()

        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val effect = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        viewModel.dispatch(OnLinkClicked("https://example.org/b"))
        // Polls until first() has received an event.
        await { effect.isCompleted }
        assertEquals(GoToUrl("https://example.org/b"), effect.getCompleted())
    }
}
