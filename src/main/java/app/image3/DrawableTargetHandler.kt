/*
 * Delivers image load results to an ImageViewTarget. With Transformation.NONE, the drawable goes
 * straight to the target. Otherwise the transformation is applied to the view and the request is
 * dispatched on jy.Dispatcher.Main. Error results and setDrawable first report any bitmap to the
 * BitmapTracker through onAdded with false, then show the drawable.
 */
package app.image3

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.image.target.ImageViewTarget
import bitmap.pool.BitmapTracker
import jy.Dispatcher
import request.ImageFetchRequest
import request.ImageRequest
import wy.Transformation

class DrawableTargetHandler(
    override val target: ImageViewTarget,
    private val memoryCache: BitmapTracker
) : ImageTarget() {

    /**
     * Successful results reach the target through putDrawable, while error results below use
     * onResourceReady.
     */
    override suspend fun onSuccess(result: ImageRequest) {
        val request = result.request
        val transformation = request.transformation
        if (transformation === Transformation.NONE) {
            target.putDrawable(result.drawable)
        } else {
            val viewTarget = target
            if (viewTarget is ImageViewTarget) {
                transformation.transform(viewTarget, result)
                jy.Dispatcher.Main.dispatch(request)
            } else {
                target.putDrawable(result.drawable)
            }
        }
    }

    override suspend fun onError(result: ImageFetchRequest) {
        // Only a BitmapDrawable yields a bitmap for the tracker; other drawables, or null, skip
        // that step.
        val drawable = result.drawable
        (drawable as? BitmapDrawable)?.bitmap?.let { memoryCache.onAdded(it, false) }

        val request = result.request
        val transformation = request.transformation
        if (transformation === Transformation.NONE) {
            target.onResourceReady(result.drawable)
        } else {
            val viewTarget = target
            if (viewTarget is ImageViewTarget) {
                transformation.transform(viewTarget, result)
                jy.Dispatcher.Main.dispatch(request)
            } else {
                target.onResourceReady(result.drawable)
            }
        }
    }

    override fun setDrawable(drawable: Drawable?, imageData: Bitmap?) {
        // A null imageData skips the tracker, but the drawable is still passed to the target even
        // when it is null.
        imageData?.let { memoryCache.onAdded(it, false) }
        target.putDrawable(drawable)
    }
}
