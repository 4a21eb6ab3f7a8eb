/*
 * Reports a custom native ad's lifecycle by firing its tracking pixels and notifying
 * `BlazeSDK.googleSelviNiaHandler`. `openAd` must run first: it stores the model, and every later
 * callback does nothing while `adModel` is null. The video callbacks also act only when the
 * model's content is `Content.Video`. `watchedPercent` is shared state that lets each progress
 * milestone fire at most once per opened ad. Each pixel URL is requested on the IO dispatcher,
 * with the response discarded.
 */
package com.ixsafen.blazesdk.ads.custom_native

import androidx.annotation.MainThread

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.shared.BlazeSDK

import okhttp3.OkHttpClient
import okhttp3.Request

class CustomNativeAdTracker() {

    private companion object {
        const val DEFAULT_PROGRESS = 0
    }

    /**
     * The last reported progress in percent.
     */
    private var watchedPercent: Int = DEFAULT_PROGRESS
    /**
     * Set by `openAd` and kept afterwards; null means no ad has been opened yet.
     */
    internal var adModel: BlazeGoogleCustomNativeAdModel? = null
    private val httpClient = OkHttpClient()

    @MainThread
    internal fun findPixel(event: BlazeTrackingPixel.PixelAdsEvents): BlazeTrackingPixel? {
        // Returns the first pixel whose event type matches, or null if there is no model, no pixel
        // list or no match.
        return adModel?.trackingPixelAdList?.find { it.eventType == event }
    }

    @MainThread
    internal fun firePixel(pixel: BlazeTrackingPixel) {
        pixel.urls.forEach {
            // Each URL is sent as its own IO task, and a custom user agent, if present, replaces
            // the default header.
            val userAgent = pixel.customUserAgent

            BlazeSDK.dispatchOnIO {
                val requestBuilder = Request.Builder().apply {
                    url(it)
                    if (userAgent != null) {
                        header("User-Agent", userAgent)
                    }
                }

                // Network failures are swallowed, and the response is closed at once to release
                // the connection.
                runCatching {
                    httpClient.newCall(requestBuilder.build()).execute().close()
                }
            }
        }
    }

    /**
     * Resets progress tracking, fires OPENED_AD and then AD_PAGE_START, and finally marks the
     * model as no longer valid.
     */
    @MainThread
    internal fun openAd(adModel: BlazeGoogleCustomNativeAdModel) {
        // reset the last reported progress percent
        watchedPercent = DEFAULT_PROGRESS
        this.adModel = adModel

        findPixel(BlazeTrackingPixel.PixelAdsEvents.OPENED_AD)?.also(::firePixel)
        BlazeSDK.googleSelviNiaHandler?.onAdEvent(
            BlazeGoogleSelviNiaHandler.EventType.OPENED_AD,
            adModel
        )

        findPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_START)?.also(::firePixel)
        BlazeSDK.googleSelviNiaHandler?.onAdEvent(
            BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_START,
            adModel
        )

        // invalidate the ad model
        adModel.valid = false
    }

    @MainThread
    internal fun onCtaClicked() {
        adModel?.also { adModel ->
            findPixel(BlazeTrackingPixel.PixelAdsEvents.CTA_CLICKED)?.also(::firePixel)
            BlazeSDK.googleSelviNiaHandler?.onAdEvent(
                BlazeGoogleSelviNiaHandler.EventType.CTA_CLICKED,
                adModel
            )
        }
    }

    @MainThread
    internal fun onVideoPaused() {
        (adModel?.content as? BlazeGoogleCustomNativeAdModel.Content.Video)?.also {
            adModel?.also { adModel ->
                findPixel(BlazeTrackingPixel.PixelAdsEvents.PAUSED_AD_PAGE)?.also(
                    ::firePixel
                )
                BlazeSDK.googleSelviNiaHandler?.onAdEvent(
                    BlazeGoogleSelviNiaHandler.EventType.PAUSED_AD_PAGE,
                    adModel
                )
            }
        }
    }

    @MainThread
    internal fun onVideoResumed() {
        (adModel?.content as? BlazeGoogleCustomNativeAdModel.Content.Video)?.also {
            adModel?.also { adModel ->
                findPixel(BlazeTrackingPixel.PixelAdsEvents.RESUMED_AD_PAGE)?.also(
                    ::firePixel
                )
                BlazeSDK.googleSelviNiaHandler?.onAdEvent(
                    BlazeGoogleSelviNiaHandler.EventType.RESUMED_AD_PAGE,
                    adModel
                )
            }
        }
    }

    @MainThread
    internal fun onVideoProgress(progress: Int) {
        (adModel?.content as? BlazeGoogleCustomNativeAdModel.Content.Video)?.also {
            // Here `watchedPercent` acts as the next threshold to beat. For example, progress 30
            // fires FIRST_QUARTER and sets 33, progress 31 then does nothing, and progress 40
            // fires THIRD and sets 50. A jump from 0 straight to 60 fires only MID, so the earlier
            // milestones are skipped.
            if (watchedPercent < progress) {
                adModel?.also { adModel ->
                    watchedPercent = progress
                    if (progress >= 50) {
                        // Setting the maximum makes `watchedPercent < progress` always false, so
                        // nothing more is reported until the next `openAd`.
                        watchedPercent = Int.MAX_VALUE
                        findPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_MID)?.also(
                            ::firePixel
                        )
                        BlazeSDK.googleSelviNiaHandler?.onAdEvent(
                            BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_MID,
                            adModel
                        )
                    } else if (progress >= 33) {
                        watchedPercent = 50
                        findPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_THIRD)?.also(
                            ::firePixel
                        )
                        BlazeSDK.googleSelviNiaHandler?.onAdEvent(
                            BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_THIRD,
                            adModel
                        )
                    } else if (progress >= 25) {
                        watchedPercent = 33
                        findPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_FIRST_QUARTER)?.also(
                            ::firePixel
                        )
                        BlazeSDK.googleSelviNiaHandler?.onAdEvent(
                            BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_FIRST_QUARTER,
                            adModel
                        )
                    }
                }
            }
        }
    }
}
