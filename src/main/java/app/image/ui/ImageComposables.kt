package app.image.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.content7.elevationModifier
import app.content7.rememberShimmerAnimation
import app.dispatch.callComposable
import app.image.ImageContentFunction
import app.image.LoadingConfig
import app.image.SubcomposeImageContent
import app.placeholder.PlaceholderConfig
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade

/**
 * The image at [imageUrl], loaded with Coil (crossfading in unless [donotAnimate]) in [modifier],
 * placed by [contentScale] (Coil's Fit when null) and [alignment] at [alpha]: while it loads, the
 * [loading] placeholder ([crossfade]: a fading highlight, else a shimmer) and [onLoading]; once
 * loaded, the image and [onSuccess]; with no image, [placeholder] and [onEmpty]; when it fails,
 * [placeholder] under [content] and [onError]. Re-run with the same arguments by
 * [ImageContentFunction] (variant 0).
 */
fun NetworkImage(
    imageUrl: String, modifier: Modifier, placeholder: PlaceholderConfig, loading: LoadingConfig,
    contentScale: ContentScale?, alignment: Alignment, clipToBounds: Boolean, crossfade: Boolean,
    donotAnimate: Boolean, alpha: Float, onLoading: () -> Unit, onSuccess: () -> Unit,
    content: ((Composer, Int) -> Unit)?, onError: () -> Unit, onEmpty: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = remoteImage(
    imageUrl, modifier, placeholder, loading, contentScale, alignment, clipToBounds, crossfade, donotAnimate,
    alpha, onLoading, onSuccess, content, onError, onEmpty, composer, changed, changed1, 0,
)

/** Both image composables' body ([variant] 0: NetworkImage, else app.media.ui's MediaImage). */
internal fun remoteImage(
    imageUrl: String, modifier: Modifier, placeholder: PlaceholderConfig, loading: LoadingConfig,
    contentScale: ContentScale?, alignment: Alignment, clipToBounds: Boolean, crossfade: Boolean,
    donotAnimate: Boolean, alpha: Float, onLoading: () -> Unit, onSuccess: () -> Unit,
    content: ((Composer, Int) -> Unit)?, onError: () -> Unit, onEmpty: () -> Unit,
    composer: Composer, changed: Int, changed1: Int, variant: Int,
) {
    val restart = composer.startRestartGroup(-1_052_377_519 + variant)
    callComposable(restart) {
        val body = SubcomposeImageContent(
            onLoading, crossfade, loading, onSuccess, {}, placeholder, onEmpty, content ?: { _, _ -> }, variant,
        )
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(!donotAnimate).build(),
            contentDescription = null,
            modifier = modifier,
            onState = { if (it is coil.compose.AsyncImagePainter.State.Error) onError() },
            alignment = alignment,
            contentScale = contentScale ?: ContentScale.Fit,
            alpha = alpha,
            clipToBounds = clipToBounds,
        ) { body(this, currentComposer, 0) }
    }
    restart.endRestartGroup()?.updateScope(
        ImageContentFunction(
            imageUrl, modifier, placeholder, loading, contentScale, alignment, clipToBounds, crossfade,
            donotAnimate, alpha, onLoading, onSuccess, content, onError, onEmpty, changed, changed1, variant,
        ),
    )
}

/** Where an image has no picture: a block of [placeholder]'s colour filling its place. */
fun PlaceholderImage(placeholder: PlaceholderConfig, composer: Composer, changed: Int) = callComposable(composer) {
    Box(Modifier.fillMaxSize().background(placeholder.color))
}

/** While an image loads: [placeholder]'s block in [modifier] with the app's loading shimmer (app.content7's) running across it. */
@Suppress("UNUSED_PARAMETER")
fun LoadingPlaceholder(placeholder: PlaceholderConfig, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    callComposable(composer) {
        Box((modifier ?: Modifier).fillMaxSize().elevationModifier(true, placeholder.color, rememberShimmerAnimation()))
    }

/** While an image loads, for crossfading images: [placeholder]'s block in [modifier], with a highlight fading in and out in the shimmer's colour. */
@Suppress("UNUSED_PARAMETER")
fun CrossfadeLoadingPlaceholder(placeholder: PlaceholderConfig, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    callComposable(composer) {
        val highlightColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f)
        Box((modifier ?: Modifier).fillMaxSize().elevationModifier(true, placeholder.color, PlaceholderHighlight.fade(highlightColor)))
    }
