/*
 * load cancels any earlier request and pending exit, then asks the content service for the promos
 * in the device's language that carry the sponsor tag. Both the response and the failure callback
 * end in show, which hands the sponsors to the view and posts leave on a main-looper handler.
 * leave is the only way out, and it marks the store completed, navigates the view and steps the
 * flow back, in that order. unload has to run when the view goes away, because it cancels the
 * request and removes any pending leave.
 */
package tg

import android.os.Handler
import android.os.Looper
import com.pl.library.cms.content.data.models.promo.Promo
import com.pl.library.cms.content.data.models.promo.PromoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.onboarding.OnBoardingStore
import com.pl.rwc.core.util.Logger
import fg.SponsorType
import java.util.Locale
import javax.inject.Inject
import onboarding.OnBoardingPresenter
import pa.Sponsor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The on-boarding's splash: shows the sponsors (the CMS promos tagged [SPONSOR_TAG]; one also
 * tagged [FEATURED_TAG] is featured), or none when they cannot be loaded, then after
 * [SPLASH_MILLIS] completes the on-boarding, opens the app and closes the on-boarding.
 */
class OnBoardingSplashPresenter @Inject constructor(
    private val view: OnBoardingSplashView,
    private val contentApiService: ContentApiService,
    private val onBoardingStore: OnBoardingStore,
    private val flow: OnBoardingPresenter,
) {

    private var call: Call<PromoResponse>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val leave = Runnable {
        onBoardingStore.isCompleted = true
        view.navigateFromSplash()
        flow.back()
    }

    fun load() {
        // Clearing both the call and the timer keeps a repeated load from showing twice or posting
        // leave twice.
        call?.cancel()
        handler.removeCallbacks(leave)
        call = contentApiService.getPromos(Locale.getDefault().language, SPONSOR_TAG).also {
            it.enqueue(object : Callback<PromoResponse> {
                override fun onResponse(call: Call<PromoResponse>, response: Response<PromoResponse>) {
                    // A non-success response has no body, so an HTTP 500, for example, still shows
                    // an empty list and starts the timer.
                    val promos = response.body()?.content
                    if (promos == null) Logger.debug("Sponsors not loaded: HTTP ${response.code()}")
                    show(promos.orEmpty().map(::toSponsor))
                }

                override fun onFailure(call: Call<PromoResponse>, t: Throwable) {
                    // A cancelled call still reaches onFailure, and returning here keeps unload or
                    // a reload from scheduling leave.
                    if (call.isCanceled) return
                    Logger.debug("Sponsors not loaded: $t")
                    show(emptyList())
                }
            })
        }
    }

    /** Stops the load and the timer: the splash's view is gone. */
    fun unload() {
        call?.cancel()
        call = null
        handler.removeCallbacks(leave)
    }

    private fun show(sponsors: List<Sponsor>) {
        view.showSponsors(sponsors)
        // The 2500 ms count from the moment the sponsors are shown, not from load.
        handler.postDelayed(leave, SPLASH_MILLIS)
    }

    /**
     * A promo with no tags is DEFAULT; a single tag labelled FEATURED_TAG makes it FEATURED.
     */
    private fun toSponsor(promo: Promo) = Sponsor(
        if (promo.tags.orEmpty().any { it.label == FEATURED_TAG }) SponsorType.FEATURED else SponsorType.DEFAULT
    )

    companion object {
        const val SPONSOR_TAG = "sponsor"
        const val FEATURED_TAG = "featured"
        const val SPLASH_MILLIS = 2500L
    }
}
