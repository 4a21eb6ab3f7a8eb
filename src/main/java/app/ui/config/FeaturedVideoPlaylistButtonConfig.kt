/*
 * Adapts four booleans and three colour lists to ButtonConfig: isEnabled, isCached, isRefreshable
 * and isPaged return hasFill, hasOutline, roundedCorners and shadowEnabled, and getTags, getItems
 * and getHeaders return the fill, outline and text lists.
 */
package app.ui.config

data class FeaturedVideoPlaylistButtonConfig(
    override val title: String, val hasFill: Boolean,
    val hasOutline: Boolean, val roundedCorners: Boolean, val shadowEnabled: Boolean,
    val fillColorOverride: List<Any>, val outlineColorOverride: List<Any>,
    val textColorOverride: List<Any>
) : ButtonConfig() {

    override fun isEnabled() = hasFill
    override fun isCached() = hasOutline
    override fun isRefreshable() = roundedCorners
    override fun isPaged() = shadowEnabled

    override fun getTags() = fillColorOverride
    override fun getItems() = outlineColorOverride
    override fun getHeaders() = textColorOverride

}
