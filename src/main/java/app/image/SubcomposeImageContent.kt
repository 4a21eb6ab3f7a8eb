/*
 * Picks what a SubcomposeAsyncImage slot shows from its painter's current state: a loading
 * placeholder (crossfading or plain), the loaded image, or a placeholder image for the empty and
 * error states. The callbacks run inside composition, so each one runs again whenever its branch
 * recomposes, not once per load. The variant picks the image or media family of placeholder
 * composables, and it must match the runtime types of placeholder and loading. Both branches share
 * the same skip check and state dispatch; they differ only in the composables they call and in
 * their group keys.
 */
package app.image

import androidx.compose.runtime.Composer
import app.image.ui.CrossfadeLoadingPlaceholder
import app.image.ui.LoadingPlaceholder
import app.image.ui.PlaceholderImage
import app.loading.MediaLoadingConfig
import app.media.MediaPlaceholderConfig
import app.media.ui.MediaCrossfadeLoadingPlaceholder
import app.media.ui.MediaLoadingPlaceholder
import app.media.ui.MediaPlaceholderImage
import app.placeholder.PlaceholderConfig
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

// Content of SubcomposeAsyncImage per painter state: variant 0 uses the image placeholders, any other value the media ones.
class SubcomposeImageContent(
    private val onLoading: () -> Unit,
    private val crossfade: Boolean,
    private val loading: Any?,
    private val onSuccess: () -> Unit,
    private val onSuccessDisplayed: () -> Unit,
    private val placeholder: Any?,
    private val onEmpty: () -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val variant: Int
) : (SubcomposeAsyncImageScope, Composer, Int) -> Unit {

    override operator fun invoke(subcomposeAsyncImageScope: SubcomposeAsyncImageScope, composer: Composer, flags: Int) {
        // The flags are copied to a local so the scope's change bits can be filled in below
        // without touching the caller's value.
        var flags = flags
        when (variant) {
            0 -> {
                // These casts run before the skip check, so a null or mismatched placeholder or
                // loading throws even when the body would have been skipped.
                val placeholder = this.placeholder as PlaceholderConfig
                val loading = this.loading as LoadingConfig
                // Bits 1 to 3 describe the scope argument. When all three are zero, the composer
                // is asked whether the scope changed, and the answer is recorded as 4 if it
                // changed or 2 if it did not.
                if (flags and 0x0000000e == 0) {
                    flags = flags or if (composer.changed(subcomposeAsyncImageScope)) 0x00000004 else 0x00000002
                }
                // The body is skipped only when the masked bits equal 18 and the composer allows
                // skipping. Example: an unchanged scope gives 2, and with 16 from the caller 18
                // and 0x5b is 18, so the body is skipped. A changed scope gives 4, and 4 and 0x5b
                // is 0, so the state is read again. A set lowest bit, as in 19, also prevents
                // skipping.
                if (flags and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each state branch below opens its own replaceable group with a distinct key
                    // and closes it before leaving. This keeps the composer's slots for the
                    // different states apart when the state changes between recompositions.
                    val state = subcomposeAsyncImageScope.painter.state
                    if (state is AsyncImagePainter.State.Loading) {
                        composer.startReplaceableGroup(1986001933)
                        // onLoading is called before the placeholder is emitted, and it is called
                        // again on every recomposition while the state stays Loading.
                        onLoading()
                        // crossfade only chooses which composable draws loading.placeholder. The
                        // second argument is passed as null, with changed mask 0 and mask 2.
                        if (crossfade) {
                            composer.startReplaceableGroup(1986066723)
                            CrossfadeLoadingPlaceholder(loading.placeholder, null, composer, 0, 2)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1986159940)
                            LoadingPlaceholder(loading.placeholder, null, composer, 0, 2)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    } else if (state is AsyncImagePainter.State.Success) {
                        composer.startReplaceableGroup(1986321326)
                        // onSuccess runs before SubcomposeAsyncImageContent draws the painter, and
                        // onSuccessDisplayed runs after it. Only the scope's bits (flags and 0xe)
                        // are passed on; the other arguments are null, 0.0F and false.
                        onSuccess()
                        SubcomposeAsyncImageContent(
                            subcomposeAsyncImageScope,
                            null,
                            null,
                            null,
                            null,
                            0.0F,
                            false,
                            composer,
                            flags and 0xe
                        )
                        onSuccessDisplayed()
                        composer.endReplaceableGroup()
                    } else if (state == AsyncImagePainter.State.Empty) {
                        composer.startReplaceableGroup(1986510953)
                        PlaceholderImage(placeholder, composer, 0)
                        onEmpty()
                        composer.endReplaceableGroup()
                    } else if (state is AsyncImagePainter.State.Error) {
                        composer.startReplaceableGroup(1986677609)
                        PlaceholderImage(placeholder, composer, 0)
                        content(composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        // Any other state opens and closes an empty group, so group starts and
                        // ends stay balanced, and then throws NoWhenBranchMatchedException.
                        composer.startReplaceableGroup(-1459957918)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                // This branch follows the same flow as variant 0, but with the media placeholder
                // composables and its own group keys. The casts throw unless the values are a
                // MediaPlaceholderConfig and a MediaLoadingConfig.
                val placeholder = this.placeholder as MediaPlaceholderConfig
                val loading = this.loading as MediaLoadingConfig
                if (flags and 0x0000000e == 0) {
                    flags = flags or if (composer.changed(subcomposeAsyncImageScope)) 0x00000004 else 0x00000002
                }
                if (flags and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = subcomposeAsyncImageScope.painter.state
                    if (state is AsyncImagePainter.State.Loading) {
                        composer.startReplaceableGroup(1425551504)
                        onLoading()
                        if (crossfade) {
                            composer.startReplaceableGroup(1425616294)
                            MediaCrossfadeLoadingPlaceholder(loading.placeholder, null, composer, 0, 2)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1425709511)
                            MediaLoadingPlaceholder(loading.placeholder, null, composer, 0, 2)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    } else if (state is AsyncImagePainter.State.Success) {
                        composer.startReplaceableGroup(1425869905)
                        onSuccess()
                        SubcomposeAsyncImageContent(
                            subcomposeAsyncImageScope,
                            null,
                            null,
                            null,
                            null,
                            0.0F,
                            false,
                            composer,
                            flags and 0xe
                        )
                        onSuccessDisplayed()
                        composer.endReplaceableGroup()
                    } else if (state == AsyncImagePainter.State.Empty) {
                        composer.startReplaceableGroup(1426058540)
                        MediaPlaceholderImage(placeholder, composer, 0)
                        onEmpty()
                        composer.endReplaceableGroup()
                    } else if (state is AsyncImagePainter.State.Error) {
                        composer.startReplaceableGroup(1426224204)
                        MediaPlaceholderImage(placeholder, composer, 0)
                        content(composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1847099004)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
