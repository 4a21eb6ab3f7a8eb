package request

import android.graphics.drawable.Drawable
import cache.CachePolicy
import coil.size.Scale

/** How a request's image is fitted into its target. */
class ItemOptions(@JvmField val scaleMode: Scale)

/**
 * The outcome of an image request (Coil's ImageResult): the drawable it ends on, shown by the
 * request's transition, and the request's options.
 */
sealed class ItemSource {
    abstract val placeholder: Drawable?
    abstract val options: ItemOptions
}

/**
 * A loaded image (Coil's SuccessResult): [cachePolicy] tells where it came from, [skipTransition]
 * that the placeholder it replaces came from the memory cache, so that placeholder is not faded out.
 */
class ItemAsset(
    @JvmField val asset: Drawable,
    override val options: ItemOptions,
    @JvmField val cachePolicy: CachePolicy,
    @JvmField val skipTransition: Boolean = false,
) : ItemSource() {
    override val placeholder: Drawable get() = asset
}

/** A failed request (Coil's ErrorResult): [resource] is its error drawable, if any. */
class ItemResource(
    @JvmField val resource: Drawable?,
    override val options: ItemOptions,
) : ItemSource() {
    override val placeholder: Drawable? get() = resource
}
