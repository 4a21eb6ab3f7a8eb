/*
 * Maps its fields onto ButtonConfig one to one: the flags, in constructor order, go to isEnabled,
 * isCached, isRefreshable and isPaged, and the fill, outline and text lists go to getTags,
 * getItems and getHeaders.
 */
package app.ui.config

data class HeroCardButtonConfig(
    override val title: String, val hasFill: Boolean, val hasOutline: Boolean, val roundedCorners: Boolean,
    val shadowEnabled: Boolean, val fillColorOverride: List<Any>,
    val outlineColorOverride: List<Any>, val textColorOverride: List<Any>
) : ButtonConfig() {

    override fun isEnabled() = hasFill
    override fun isCached() = hasOutline
    override fun isRefreshable() = roundedCorners
    override fun isPaged() = shadowEnabled

    override fun getTags() = fillColorOverride
    override fun getItems() = outlineColorOverride
    override fun getHeaders() = textColorOverride

}
