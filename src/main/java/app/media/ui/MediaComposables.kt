/*
 * Gives the media code its own names for app.image.ui's network image and placeholder composables,
 * each forwarding its arguments unchanged. MediaImage passes everything to remoteImage and adds a
 * trailing variant argument of 1. The three placeholder functions take the MediaPlaceholderConfig
 * alias and hand it on with the composer and change flags.
 */
package app.media.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.ui.CrossfadeLoadingPlaceholder
import app.image.ui.LoadingPlaceholder
import app.image.ui.PlaceholderImage
import app.image.ui.remoteImage
import app.loading.MediaLoadingConfig
import app.media.MediaPlaceholderConfig

/**
 * The media images: app.image.ui's network image composables under the names the media code
 * calls them (one image composable); [MediaImage] is re-run by app.image's `ImageContentFunction`
 * (variant 1).
 */
fun MediaImage(
    imageUrl: String, modifier: Modifier, placeholder: MediaPlaceholderConfig, loading: MediaLoadingConfig,
    contentScale: ContentScale?, alignment: Alignment, clipToBounds: Boolean, crossfade: Boolean,
    donotAnimate: Boolean, alpha: Float, onLoading: () -> Unit, onSuccess: () -> Unit,
    content: ((Composer, Int) -> Unit)?, onError: () -> Unit, onEmpty: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = remoteImage(
    imageUrl, modifier, placeholder, loading, contentScale, alignment, clipToBounds, crossfade, donotAnimate,
    alpha, onLoading, onSuccess, content, onError, onEmpty, composer, changed, changed1, 1,
)

/**
 * Takes no modifier, unlike the two loading placeholders below.
 */
fun MediaPlaceholderImage(placeholder: MediaPlaceholderConfig, composer: Composer, changed: Int) =
    PlaceholderImage(placeholder, composer, changed)

/**
 * A null modifier and the default flags are passed through as they are, so any defaulting happens
 * in LoadingPlaceholder.
 */
fun MediaLoadingPlaceholder(placeholder: MediaPlaceholderConfig, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    LoadingPlaceholder(placeholder, modifier, composer, changed, default)

/**
 * Has the same arguments as MediaLoadingPlaceholder but forwards them to the crossfading
 * placeholder.
 */
fun MediaCrossfadeLoadingPlaceholder(placeholder: MediaPlaceholderConfig, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    CrossfadeLoadingPlaceholder(placeholder, modifier, composer, changed, default)
