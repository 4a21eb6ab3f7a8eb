/*
 * Runs one round trip of the user-activity sync against a MockWebServer under Robolectric. A
 * pulled GET answer is written into the SDK database's tables, locally seen pages and moments are
 * posted back as JSON, and clearing the local data drops stored interaction answers and their
 * cached start data. The BlazeDatabase singleton and the BlazeSdkHolder API are shared with other
 * tests, so tearDown wipes the viewed-moment rows and the API reference. The application and the
 * holder's base URL must be set before any sync call.
 */
package app.sync

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import interactions.InteractionStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.BlazeSdkHolder

@RunWith(RobolectricTestRunner::class)
class ActivitySyncRepositoryTest {

    /**
     * The server hands out its queued responses in the order they were enqueued, one per request.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // The database outlives the test: its viewed moment would make a rerun's insert fail.
        runBlocking(Dispatchers.IO) { BlazeDatabase.instance()?.openHelper?.writableDatabase?.execSQL("DELETE FROM moments_viewed") }
        // The holder is static state shared across tests; it is reset before the server it points
        // at shuts down.
        BlazeSdkHolder.blazeApi = null
        server.shutdown()
    }

    /**
     * Returns the first column of the first row as text, or null when the query matches no row;
     * use closes the cursor either way.
     */
    private fun query(sql: String): String? =
        BlazeDatabase.instance()!!.openHelper.readableDatabase.query(sql).use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun pulledActivityIsStoredAndSeenActivityIsSentOnce() = runBlocking(Dispatchers.IO) {
        BlazeSDK.application = RuntimeEnvironment.getApplication()
        BlazeSdkHolder.init(server.url("/").toString())
        // The first response answers the GET pull and the empty 200 answers the later upload,
        // matching the order of the two calls below.
        server.enqueue(MockResponse().setBody(
            """{"viewedStoryPages":[],"viewedMoments":[],"likedMoments":["m2"],
               "interactionResponses":[{"interactionId":"i1","responseId":"r1"}]}"""))
        server.enqueue(MockResponse().setResponseCode(200))

        ActivitySyncRepository.syncUserActivity()
        assertEquals("GET", server.takeRequest().method)
        // The liked id m2 from the pull becomes a row whose isLiked column reads back as the text
        // 1.
        assertEquals("1", query("SELECT isLiked FROM moments_liked WHERE momentId = 'm2'"))
        assertEquals("r1", query("SELECT interacted_value FROM interactions_status WHERE interaction_id = 'i1'"))

        StoriesRepositoryImpl.markAsSeen("p1")
        // The viewed moment is inserted directly as a row of id m1 and 0, beside the page marked
        // seen above.
        BlazeDatabase.instance()!!.openHelper.writableDatabase.execSQL("INSERT INTO moments_viewed VALUES ('m1', 0)")
        ActivitySyncHelper.postUserActivity(0)
        // The body lists viewed moments before viewed pages, each as an array of ids.
        assertEquals("""{"viewedMoments":["m1"],"viewedPages":["p1"]}""", server.takeRequest().body.readUtf8())

        // Sent statuses are marked synced, so nothing is left to send.
        assertEquals(0, BlazeDatabase.instance()!!.storyPageDao.count() + BlazeDatabase.instance()!!.momentsViewedDao.count())

        // Clearing the local activity forgets the answers and the start data they left for their pages.
        InteractionStatusRepository().saveInteraction("i1", "r1", "answered")
        ActivitySyncRepository.clearLocalData()
        assertEquals(null, query("SELECT interacted_value FROM interactions_status WHERE interaction_id = 'i1'"))
        assertEquals(null, InteractionStatusRepository.initDataCache["i1"])
    }
}
