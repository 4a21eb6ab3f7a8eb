/*
 * load starts a request for the promos in the device's language with the play tag, cancelling any
 * earlier request. Both callback paths end in show, which splits the list and pushes each part to
 * the view.
 */
package nd

import com.pl.library.cms.content.data.models.promo.PromoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.util.Logger
import java.util.Locale
import javax.inject.Inject
import pa.Promo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the Play tab's promos: the CMS promos tagged [PLAY_TAG]; those also tagged [FEATURED_TAG]
 * are the featured ones, the others the games. A failed load shows both sections empty.
 */
class PlayPresenter @Inject constructor(
    private val view: PlayView,
    private val contentApiService: ContentApiService,
) {

    private var call: Call<PromoResponse>? = null

    fun load() {
        call?.cancel()
        // For an English-language device, the language passed is "en".
        call = contentApiService.getPromos(Locale.getDefault().language, PLAY_TAG).also {
            it.enqueue(object : Callback<PromoResponse> {
                override fun onResponse(call: Call<PromoResponse>, response: Response<PromoResponse>) {
                    val promos = response.body()?.content
                    // A response with no body is logged with its status code, and both sections
                    // are then shown empty.
                    if (promos == null) Logger.debug("Play promos not loaded: HTTP ${response.code()}")
                    show(promos.orEmpty())
                }

                override fun onFailure(call: Call<PromoResponse>, t: Throwable) {
                    // A call cancelled by a later load, or by a later load's cancel, returns here,
                    // so it does not blank the sections the newer request fills.
                    if (call.isCanceled) return
                    Logger.debug("Play promos not loaded: $t")
                    show(emptyList())
                }
            })
        }
    }

    private fun show(promos: Collection<Promo>) {
        // A promo tagged [play, featured] goes to featured, one tagged only [play] goes to games,
        // and one with null tags counts as a game.
        val (featured, games) = promos.partition { promo -> promo.tags.orEmpty().any { it.label == FEATURED_TAG } }
        view.showPromos(games)
        view.showFeatured(featured)
    }

    companion object {
        const val PLAY_TAG = "play"
        const val FEATURED_TAG = "featured"
    }
}
