/*
 * Tests ListViewModel paging two ways. The first test builds it directly with a SavedStateHandle
 * holding the tags and a loader lambda that records each (tags, index, size) call and returns one
 * shared empty Page. The second goes through MainActivity's factory against a mock CMS that
 * answers two articles and then a 500. Both call loadNextPage and check which page it requests,
 * and the state's data, error and page index afterwards.
 */
package com.telvidor.main.buildlab.ui.screens.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.common.ScreenStateUpdater
import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.result2.GenericError
import com.telvidor.main.main.MainActivity
import app.content5.News
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import testing.await

/** The list loads the content of its route's tags a page at a time, each page after the last. */
@RunWith(RobolectricTestRunner::class)
class ListViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Not a data class, so equality is by reference; the loader returns the same instance each
     * time, which the listOf(page) comparisons depend on.
     */
    private class Page(private val items: List<BaseData>) : ItemSource {
        override fun getItems(): List<BaseData> = items
    }

    @Test
    fun theTaggedContentLoadsPageAfterPage() {
        // The loader may be called off the test thread, so both the appends and the read below
        // synchronize on this list.
        val asked = mutableListOf<Triple<List<String>, Int, Int>>()
        val page = Page(emptyList())
        val viewModel = ListViewModel(SavedStateHandle(mapOf("tags" to listOf("news")))) { tags, index, size ->
            synchronized(asked) { asked += Triple(tags, index, size) }
            Success(page)
        }
        // Up to 200 rounds of idling and 10 ms sleeps, stopping as soon as loading ends.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) break
            Thread.sleep(10)
        }
        assertEquals(listOf(page), viewModel.state.data)
        // An empty page says that no more follow.
        assertFalse(viewModel.loadingFlow.value)

        // runBlocking returns only after loadNextPage completes, so the state holds both pages on
        // the next line.
        runBlocking { viewModel.loadNextPage() }
        assertEquals(listOf(page, page), viewModel.state.data)
        // Index 0 then index 1, each with page size 20.
        assertEquals(listOf(Triple(listOf("news"), 0, 20), Triple(listOf("news"), 1, 20)), synchronized(asked) { asked.toList() })
        // ScreenStateUpdater built with the view model and 1, applied to the current state, yields
        // a loading state.
        assertEquals(true, ScreenStateUpdater(viewModel, 1).invoke(viewModel.state).isLoading)
    }

    @Test
    fun theFactoryPagesTheCmsContentOfTheTagsAndAFailedPageShowsTheError() {
        val server = MockWebServer()
        // Shared JSON fragment that sets these fields to null in both articles.
        val nulls = """"accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,"copyright":null,
            "lastModified":null,"location":null,"platform":null,"titleTranslations":null,"titleUrlSegment":null"""
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"pageInfo":{"pageSize":20},"content":[{"type":"text","id":1,"title":"One",$nulls},
            {"type":"text","id":2,"title":"Two",$nulls}]}"""))
        // The second enqueued response, a 500, answers the second page request.
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("CMS", server.url("/cms").toString().trimEnd('/')).commit()
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("tags" to arrayListOf("news"))) }
        val viewModel = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[ListViewModel::class.java]
        await { !viewModel.state.isLoading }
        val first = server.takeRequest().requestUrl!!
        assertEquals("/cms/content/tournament/en", first.encodedPath)
        // The first page asks for offset 0 and limit 20, sorted by publishDate descending.
        assertEquals(listOf("news", "0", "20", "publishDate:desc"), listOf("tagNames", "offset", "limit", "sort").map { first.queryParameter(it) })
        // The articles are the list's news entries.
        assertEquals(listOf(1L to "One", 2L to "Two"), viewModel.state.data.single().items.map { (it as News).id to it.title })

        // The next page starts after the first; the server's error shows and keeps the page.
        runBlocking { viewModel.loadNextPage() }
        // Offset 20 is page index 1 × limit 20.
        assertEquals("20", server.takeRequest().requestUrl!!.queryParameter("offset"))
        assertEquals(GenericError, viewModel.state.error)
        // pageIndex reads 1 after the failed request, the index that request asked for.
        assertEquals(1, viewModel.pageIndex.value)
        server.shutdown()
    }
}
