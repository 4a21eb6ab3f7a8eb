/*
 * Tests the partial caching of video starts. setUp points the shared cache store at a temporary
 * SimpleCache and at a CacheDataSource that reads over HTTP through it. Three 1,000,000-byte
 * bodies are queued on a mock server. One test hands a moment with a bit rate to the collector; it
 * expects only three seconds' worth of bytes cached and no second request on a repeat. The other
 * expects an item without a bit rate to be skipped. awaitCached polls the cache for up to ten
 * seconds, and tearDown releases the cache and deletes its directory.
 */
package app.init

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.test.core.app.ApplicationProvider
import app.moments.MomentCollector
import content.show.Cacheable
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PartialVideoCacheTest {

    private val server = MockWebServer()
    private lateinit var dir: File
    private lateinit var cache: SimpleCache

    @Before
    fun setUp() {
        // Bodies are queued before start. Any extra request would still be answered and would show
        // up in requestCount.
        repeat(3) { server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(1_000_000)))) }
        server.start()
        dir = Files.createTempDirectory("mediaPartial").toFile()
        // NoOpCacheEvictor removes nothing, so cached byte counts are not reduced during a test.
        cache = SimpleCache(dir, NoOpCacheEvictor(), StandaloneDatabaseProvider(ApplicationProvider.getApplicationContext()))
        VideoCacheStore.partialVideoDownloadCache = cache
        VideoCacheStore.partialCachedVideosDataSource = CacheDataSource(cache, DefaultHttpDataSource.Factory().createDataSource())
    }

    @After
    fun tearDown() {
        cache.release()
        dir.deleteRecursively()
        server.shutdown()
    }

    private fun awaitCached(url: String, bytes: Long = 1) {
        val deadline = System.currentTimeMillis() + 10_000
        // Returns without failing at the deadline; the assertions that follow then report any
        // shortfall.
        while (cache.getCachedBytes(url, 0, 1_000_000) < bytes && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun aMomentsVideoStartIsCachedOnceForThreeSecondsOfItsBitRate() {
        val url = server.url("/moment.mp4").toString()
        runBlocking { flowOf(Cacheable(url, bitRate = 2000f)).collect(MomentCollector.INSTANCE) }
        // 2000 kbit/s for 3 s is 6,000,000 bits, and 6,000,000 / 8 = 750,000 bytes.
        awaitCached(url, 750_000)
        // 2000 kbit/s for three seconds: 750,000 bytes of the start, not the whole file.
        assertEquals(750_000L, cache.getCachedBytes(url, 0, 1_000_000))

        runBlocking { flowOf(Cacheable(url, bitRate = 2000f)).collect(MomentCollector.INSTANCE) }
        Thread.sleep(300)
        // requestCount stays 1, so the second collect did not download again.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun anItemWithoutBitRateIsNotCached() {
        val unknown = server.url("/unknown.mp4").toString()
        val known = server.url("/known.mp4").toString()
        VideoCacheStore.cachePartialVideos(listOf(Cacheable(unknown), Cacheable(known, bitRate = 1000f)))
        awaitCached(known)
        // The cache's keys are the URLs, so the item without a bit rate has no entry.
        assertFalse(unknown in cache.keys)
        assertEquals("/known.mp4", server.takeRequest().path)
        assertEquals(1, server.requestCount)
    }
}
