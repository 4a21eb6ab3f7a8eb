package interactions

import java.util.concurrent.ConcurrentHashMap

/**
 * The interactions' repository. [initDataCache] keeps, per interaction id, the start data that the
 * page's last answer left ([InteractionResponseParser] writes it), so that a page shown again starts
 * from it ([HtmlInteractionView.loadHtml]).
 */
class BannerFragment {
    companion object {
        @JvmField
        val initDataCache: MutableMap<String, String> = ConcurrentHashMap()
    }
}
