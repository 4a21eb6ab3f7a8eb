/*
 * Tests NativeAdLoader.loadAd. An ad in NativeAdLoader's shared cache, keyed by the request's
 * hashCode, is handed out first, and after that the handler the host set on BlazeSDK is asked.
 * With no handler, or with a handler that throws, loadAd returns null and the error goes to
 * BlazeSDK.globalThrowableCatcher. The handler and the cache are both process-wide, so tearDown
 * resets them after every test.
 */
package ads.nativeloader

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleSelviNiaHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class NativeAdLoaderTest {

    private val request = BlazeAdRequestData(null)

    @After
    fun tearDown() {
        // Without this reset, a handler set by one test would answer the next test's request, and
        // a leftover cached ad would too.
        BlazeSDK.googleSelviNiaHandler = null
        NativeAdLoader.cache.clear()
    }

    @Test
    fun aCachedAdIsHandedOutOnceThenTheHostsHandlerIsAsked() = runBlocking {
        val cached = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Image("c"), null)
        val provided = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Image("p"), null)
        val asked = mutableListOf<BlazeAdRequestData>()
        BlazeSDK.googleSelviNiaHandler = object : BlazeGoogleSelviNiaHandler {
            override suspend fun provideAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel {
                asked += data
                return provided
            }

            override fun onAdEvent(eventType: BlazeGoogleSelviNiaHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        }
        // The key is request.hashCode(), which is the key loadAd looks up for this request. The
        // second loadAd returns the handler's ad, so the first call used up this entry.
        NativeAdLoader.cache[request.hashCode()] = cached

        assertSame(cached, NativeAdLoader.loadAd(request))
        assertSame(provided, NativeAdLoader.loadAd(request))
        // single() also fails if the handler was asked twice, so the cached answer must not have
        // reached the handler.
        assertSame(request, asked.single())
    }

    @Test
    fun withoutAHandlerOrWhenItFailsThereIsNoAd() = runBlocking {
        // tearDown cleared the handler, so here there is nothing to ask and no ad to return.
        assertNull(NativeAdLoader.loadAd(request))

        val caught = mutableListOf<Throwable>()
        val catcher = BlazeSDK.globalThrowableCatcher
        // The swapped catcher records what loadAd reports. The finally block puts the original
        // back even if an assertion fails.
        BlazeSDK.globalThrowableCatcher = { error, _ -> caught += error }

        BlazeSDK.googleSelviNiaHandler = object : BlazeGoogleSelviNiaHandler {
            override suspend fun provideAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel = error("no fill")

            override fun onAdEvent(eventType: BlazeGoogleSelviNiaHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        }
        try {
            assertNull(NativeAdLoader.loadAd(request))
        } finally {
            BlazeSDK.globalThrowableCatcher = catcher
        }
        // loadAd returned null rather than throwing, and the handler's error reached the catcher
        // exactly once.
        assertEquals("no fill", caught.single().message)
    }
}
