/*
 * Bundles the playlist widget's autoplay flag with its card styling configuration.
 */
package app.featuredvideo

data class FeaturedVideoPlaylistWidgetConfig(
    val autoplayEnabled: Boolean,
    val cardConfig: FeaturedVideoCardConfig
)
