/*
 * Packs every argument of an image call into an object that can be invoked later with just a
 * Composer and a changed mask. All values are captured at construction, and invoke forwards them
 * unchanged to whichever composable the variant selects. placeholder and loading are typed Any? so
 * that one class can carry either family of config.
 */
package app.image

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.ui.NetworkImage
import app.loading.MediaLoadingConfig
import app.media.MediaPlaceholderConfig
import app.media.ui.MediaImage
import app.placeholder.PlaceholderConfig

// Re-runs one of the two image composables: variant 0 is NetworkImage, any other value MediaImage.
class ImageContentFunction(
    private val imageUrl: String,
    private val modifier: Modifier,
    private val placeholder: Any?,
    private val loading: Any?,
    private val contentScale: ContentScale?,
    private val alignment: Alignment,
    private val clipToBounds: Boolean,
    private val crossfade: Boolean,
    private val donotAnimate: Boolean,
    private val alpha: Float,
    private val onLoading: () -> Unit,
    private val onSuccess: () -> Unit,
    private val content: ((Composer, Int) -> Unit)?,
    private val onError: () -> Unit,
    private val onEmpty: () -> Unit,
    val flags: Int,
    val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed argument is not read. The callee gets the stored changed mask, and the
     * stored flags with the lowest bit set and then passed through updateChangedFlags; for
     * example, stored flags 6 become 7 first.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            // The casts set a precondition. Variant 0 needs a PlaceholderConfig and a
            // LoadingConfig; any other variant needs a MediaPlaceholderConfig and a
            // MediaLoadingConfig. A null or mismatched value throws at the cast and never reaches
            // the composable.
            0 -> NetworkImage(
                imageUrl,
                modifier,
                placeholder as PlaceholderConfig,
                loading as LoadingConfig,
                contentScale,
                alignment,
                clipToBounds,
                crossfade,
                donotAnimate,
                alpha,
                onLoading,
                onSuccess,
                content,
                onError,
                onEmpty,
                composer,
                updateChangedFlags(this.flags or 1),
                this.changed
            )

            else -> MediaImage(
                imageUrl,
                modifier,
                placeholder as MediaPlaceholderConfig,
                loading as MediaLoadingConfig,
                contentScale,
                alignment,
                clipToBounds,
                crossfade,
                donotAnimate,
                alpha,
                onLoading,
                onSuccess,
                content,
                onError,
                onEmpty,
                composer,
                updateChangedFlags(this.flags or 1),
                this.changed
            )
        }
    }
}
