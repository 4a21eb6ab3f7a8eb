/*
 * Runs the content loader against a mock server that stands in for the CMS. The server's base URL
 * is written into the "settings" preferences that the environment repo and settings resolver read.
 * Responses are answered in queue order: the search result, then the full item, then an empty
 * search. The test checks the search URL and the follow-up request by id, and that the returned
 * item is the full one. An empty content list gives Failure(NoContent).
 */
package app.content.fetch

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.content2.ContentType
import app.result2.Failure
import app.result2.NoContent
import app.result2.Success
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsStore
import session.coroutines.UrlProvider
import settings2.EnvironmentRepo
import settings2.SettingsResolver

/**
 * One item of a type from the CMS that the CMS setting points at: a playlist found by the search
 * (in basic detail) is loaded again by its id in full; a search that finds nothing is NoContent.
 */
@RunWith(RobolectricTestRunner::class)
class ContentLoaderTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a new loader over the current preferences each time, so both calls read the same CMS
     * URL.
     */
    private fun loader(): ContentLoader {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
        // trimEnd drops any trailing slash, so the loader's paths join as "/cms/content/...".
        prefs.edit().putString("CMS", server.url("/cms").toString().trimEnd('/')).commit()
        val env = EnvironmentRepo(PrefsStore(prefs))
        return contentLoader(UrlProvider(env, SettingsResolver(PrefsStore(prefs), env)))
    }

    /**
     * The playlist JSON has id 5 and null for the other fields. Only the title differs between the
     * search hit and the full load, so the final title shows which response was returned.
     */
    private fun playlist(title: String) = """{"type":"playlist","id":5,"title":"$title","pageInfo":null,"accountId":null,
        "additionalInfo":null,"commentsOn":null,"coordinates":null,"copyright":null,"lastModified":null,"location":null,
        "platform":null,"titleTranslations":null,"titleUrlSegment":null}"""

    @Test
    fun aFoundPlaylistIsLoadedAgainInFullAndAnEmptySearchIsNoContent() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"content":[${playlist("Basic")}]}"""))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(playlist("Full")))
        // The tag list "news" is expected in the tagNames query and the language "en" in the path.
        val found = loader().fetchContent(ContentType.Detail, null, 0, 1, "en", null, listOf("news"), null, true)

        val search = server.takeRequest().requestUrl!!
        assertEquals("/cms/content/tournament/playlist/en", search.encodedPath)
        assertEquals(listOf("BASIC", "news"), listOf(search.queryParameter("detail"), search.queryParameter("tagNames")))
        // The search hit's id 5 becomes the last path segment, with detail=DETAILED and page=0.
        assertEquals("/cms/content/tournament/playlist/en/5?detail=DETAILED&page=0", server.takeRequest().path)
        assertEquals("Full", ((found as Success).value).title)

        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"content":[]}"""))
        // Failure is compared by equality, so the error must be exactly NoContent.
        assertEquals(Failure<Any>(NoContent), loader().fetchContent(ContentType.Text, null, 0, 1, "en", null, emptyList(), null, true))
    }
}
