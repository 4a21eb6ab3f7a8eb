package app.graphql.adapters

import app.screen.LabeledProperty
import app.screen.Property
import app.screen.ScreenRoot
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** The screen query's response, fetched from a local server and read by the GraphQL adapters. */
class ScreenRootAdapterTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private fun fetchData(body: String): ScreenRoot {
        server.enqueue(MockResponse().setBody(body).setHeader("Content-Type", "application/json"))
        val request = Request.Builder().url(server.url("/graphql"))
            .post("""{"query":"query Screen { screen { id } }"}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().use { response ->
            val reader: JsonReader = BufferedSourceJsonReader(response.body!!.source())
            reader.beginObject()
            check(reader.nextName() == "data")
            return ScreenRootAdapter.obj().fromJson(reader, CustomScalarAdapters.Empty)
        }
    }

    @Test
    fun readsScreenWithItsPropertiesAndWidgets() {
        val root = fetchData(
            """{"data":{"screen":{"id":"s1","identifier":"home","unknown":{"a":[1,2]},
              "properties":[{"label":"L","name":"n","type":"string","value":"v"},null],
              "widgets":[{"id":"w1","identifier":"banner","version":2,"title":"Top",
                "properties":[{"name":"title","value":"Hello"}]},null]}}}"""
        )
        val screen = root.screen!!
        assertEquals("s1", screen.id)
        assertEquals("home", screen.identifier)
        // The screen's own properties and the widgets' properties are two selections of two types.
        assertEquals(listOf(Property("L", "n", "string", "v"), null), screen.properties)
        val widget = screen.widgets!![0]!!
        assertEquals(2, widget.version)
        assertEquals(listOf(LabeledProperty(null, "title", null, "Hello")), widget.properties)
        assertNull(screen.widgets!![1])
        assertEquals(1, server.requestCount)
        assertEquals("POST", server.takeRequest().method)
    }

    @Test
    fun nullScreenAndWrittenDataReadBackEqual() {
        assertNull(fetchData("""{"data":{"screen":null}}""").screen)

        val root = fetchData(
            """{"data":{"screen":{"id":"s2","identifier":null,"properties":null,
              "widgets":[{"id":"w","identifier":null,"version":null,"title":null,"properties":[null]}]}}}"""
        )
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { ScreenRootAdapter.obj().toJson(it, CustomScalarAdapters.Empty, root) }
        val again = ScreenRootAdapter.obj().fromJson(BufferedSourceJsonReader(buffer), CustomScalarAdapters.Empty)
        assertEquals(root, again)
    }

    @Test(expected = NullPointerException::class)
    fun widgetWithoutIdFails() {
        fetchData("""{"data":{"screen":{"id":"s3","widgets":[{"title":"no id"}]}}}""")
    }
}
