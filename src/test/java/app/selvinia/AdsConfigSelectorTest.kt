/*
 * Tests AdsConfigSelector's three helpers against the ad kit's models. It checks a placeholder
 * item for a custom native ad, which stays hidden until the host's handler fills it. It checks the
 * choice of a moments ads config by its live time window and the sequence type, and the turning of
 * an ad info into IMA content. The ad handler is a global on the kit, so the one test that sets it
 * relies on tearDown to clear it.
 */
package app.selvinia

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleSelviNiaHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXMomentsConfig
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import content.show.PlayableItem
import content.show.loadPlaceholder
import externalcontent.Ima
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class AdsConfigSelectorTest {

    @After
    fun tearDown() {
        // The handler is static state; leaving it set would hand this test's ad to placeholders
        // loaded in later tests.
        BlazeSDK.googleSelviNiaHandler = null
    }

    @Test
    fun aPlaceholderStaysHiddenUntilTheHostsAdReplacesIt() = runBlocking {
        val ad = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Video("https://ads/1.mp4"), null)
        BlazeSDK.googleSelviNiaHandler = object : BlazeGoogleSelviNiaHandler {
            // Returns the same instance every time, so assertSame below proves the placeholder
            // resolved to the handler's ad.
            override suspend fun provideAd(data: BlazeAdRequestData) = ad

            override fun onAdEvent(eventType: BlazeGoogleSelviNiaHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {}
        }
        // The index 2 and the analytics text are written onto the ad once it loads, as the last
        // two asserts check.
        val placeholderItem = AdsConfigSelector.createCustomNativeAdRequest(2, BlazeAdRequestData(null), "every 3 moments", false)
        val placeholder = (placeholderItem.itemType as Playable.PlayablePlaceholder).placeholder
        assertTrue(placeholder.shouldHideUntilLoaded)

        val loaded = CompletableDeferred<PlayableItem?>()
        // The callback gets the loaded item; completing a deferred lets the test await it with a
        // timeout.
        loadPlaceholder(placeholder) { loaded.complete(it) }
        // withTimeout fails the test after 5 seconds instead of waiting forever, and a null item
        // fails at the !!.
        val item = withTimeout(5_000) { loaded.await() }!!

        assertSame(ad, (item.itemType as Playable.PlayableAd).ad)
        // The video URL becomes MP4 content with the other three fields null.
        assertEquals(PlayableItem.Content.Video.Mp4("https://ads/1.mp4", null, null, null), item.content)
        assertFalse(item.shouldShowCloseButton)
        assertEquals(2, ad.adIndex)
        assertEquals("every 3 moments", ad.adInsertionLogicForAnalytics)
    }

    @Test
    fun onlyLiveConfigsAreSelectedAndTheSequenceTypeChoosesAmongThem() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // Windows relative to now: expired ended an hour ago, live spans now, and future starts in
        // an hour, so only live contains the current time.
        val expired = AdsConfig.Moments(Date(now - 2 * hour), Date(now - hour), EveryXMomentsConfig(2))
        val live = AdsConfig.Moments(Date(now - hour), Date(now + hour), EveryXMomentsConfig(4))
        val future = AdsConfig.Moments(Date(now + hour), Date(now + 2 * hour), EveryXMomentsConfig(6))
        // live is last in the list, so picking it shows the selection looks past the first entries
        // rather than taking index 0.
        val configs = listOf(expired, future, live)

        assertSame(live, AdsConfigSelector.selectMomentsAdsConfig(BlazeMomentsAdsConfigType.EVERY_X_MOMENTS, configs))
        assertSame(live, AdsConfigSelector.selectMomentsAdsConfig(BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG, configs))
        // NONE selects nothing even with a live config present.
        assertNull(AdsConfigSelector.selectMomentsAdsConfig(BlazeMomentsAdsConfigType.NONE, configs))
        // Without a live config, no sequence type finds one.
        assertNull(AdsConfigSelector.selectMomentsAdsConfig(BlazeMomentsAdsConfigType.EVERY_X_MOMENTS, listOf(expired, future)))
    }

    @Test
    fun onlyAnImaAdInfoWithATagGivesImaContent() {
        val content = AdsConfigSelector.createImaAdInfo(BlazeAdInfoModel(AdInfoType.IMA, "https://ads/tag", "title", null))
        // The tag URL is carried into the IMA model unchanged.
        assertEquals("https://ads/tag", (content!!.content as Ima).imaModel.adTagUrl)

        // A missing tag or a non-IMA type both give null.
        assertNull(AdsConfigSelector.createImaAdInfo(BlazeAdInfoModel(AdInfoType.IMA, null, "title", null)))
        assertNull(AdsConfigSelector.createImaAdInfo(BlazeAdInfoModel(AdInfoType.CustomNative, "https://ads/tag", null, null)))
    }
}
