package app.ui.config

/**
 * The constructor takes the text colours before the fill and outline ones; the getters below hand
 * them back in the order fill, outline, text.
 */
data class EvtaTecLoadButtonConfig(
    override val title: String, val hasFill: Boolean,
    val hasOutline: Boolean, val roundedCorners: Boolean,
    val shadowEnabled: Boolean, val textColorOverride: List<Any>,
    val fillColorOverride: List<Any>, val outlineColorOverride: List<Any>
) : ButtonConfig() {

    /**
     * The four boolean flags map one to one onto the fetcher predicates: fill to enabled, outline
     * to cached, corners to refreshable, shadow to paged.
     */
    override fun isEnabled() = hasFill
    override fun isCached() = hasOutline
    override fun isRefreshable() = roundedCorners
    override fun isPaged() = shadowEnabled

    override fun getTags() = fillColorOverride
    override fun getItems() = outlineColorOverride
    override fun getHeaders() = textColorOverride

}
