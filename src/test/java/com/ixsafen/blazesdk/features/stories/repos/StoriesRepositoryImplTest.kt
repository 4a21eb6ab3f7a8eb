/*
 * Tests the stories repository object against a local mock server. Each test queues one canned
 * response, calls fetchStories for widget "row-1", then checks three things: the request path the
 * repository built, the result type, and what getStories returns afterwards. Setup points the SDK
 * holder at the server and sets the key that appears as ApiKey in every asserted path. Teardown
 * clears the stored stories and page statuses, because the repository keeps them between calls and
 * the next test expects to start empty.
 */
package com.ixsafen.blazesdk.features.stories.repos

import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ServerHttpErrorRemote
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import sdk.BlazeSdkHolder

class StoriesRepositoryImplTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and tearDown
     * shuts that server down.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The key must be set before fetching, since it is read into the ApiKey query parameter
        // asserted below.
        BlazeSDK.apiKey = "key-1"
        BlazeSdkHolder.init(server.url("/").toString())
    }

    @After
    fun tearDown() {
        StoriesRepositoryImpl.clearWidgetStories("row-1")
        // Blocks until every page status is cleared, so a page marked seen here is not still read
        // in the next test.
        runBlocking(Dispatchers.IO) { StoriesRepositoryImpl.clearAllStoryPageStatuses() }
        // Dropping the api means a later test must call init again instead of reaching this server
        // after it is shut down.
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    @Test
    fun labelledStoriesAreFetchedStoredAndReadOnesGoLast() = runBlocking {
        // Two stories of one page each, in the order the repository first stores them.
        server.enqueue(
            MockResponse().setBody(
                """{"totalItems":2,"result":[
                   {"id":"s1","title":"First","pages":[{"id":"p1"}]},
                   {"id":"s2","title":"Second","pages":[{"id":"p2"}]}]}"""
            )
        )

        // "s2" is the second story in the response, and storyIndexes for "row-1" is asserted below
        // as 1, its position in the stored list.
        val result = StoriesRepositoryImpl.fetchStories(
            BlazeDataSourceType.Labels("news"), "row-1", "s2", "row-1", true
        )

        // The single label becomes the labels parameter, followed by getOriginalQuality=false.
        assertEquals(
            "/v1.3/Stories/Labels?ApiKey=key-1&labels=news&getOriginalQuality=false",
            server.takeRequest().path
        )
        assertTrue(result is BlazeInternalRemoteResponseSuccess)
        assertEquals(listOf("s1", "s2"), StoriesRepositoryImpl.getStories("row-1").map { it.id })
        assertEquals(1, StoriesRepositoryImpl.storyIndexes.value["row-1"])

        // p1 is the only page of s1, so marking it seen makes s1 read.
        StoriesRepositoryImpl.markAsSeen("p1")

        val stories = StoriesRepositoryImpl.getStories("row-1")
        // Read stories are ordered after unread ones: s1, now read, moves behind s2, and isRead
        // reads false then true.
        assertEquals(listOf("s2", "s1"), stories.map { it.id })
        assertEquals(listOf(false, true), stories.map { it.isRead })
    }

    @Test
    fun aServerErrorStoresNothing() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))

        val result = StoriesRepositoryImpl.fetchStories(BlazeDataSourceType.Ids(listOf("s1", "s2")), "row-1")

        // The two ids are joined by a comma, which is URL-encoded as %2C.
        assertEquals("/v1.3/Stories/Ids?ApiKey=key-1&ids=s1%2Cs2&getOriginalQuality=false", server.takeRequest().path)
        assertTrue(result is ServerHttpErrorRemote)
        // A failed fetch leaves the widget's list empty instead of storing partial data.
        assertTrue(StoriesRepositoryImpl.getStories("row-1").isEmpty())
    }
}
