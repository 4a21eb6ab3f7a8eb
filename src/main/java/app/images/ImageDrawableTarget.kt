/*
 * Image load target that shows each new resource in the ImageView, calls onResourceReady first,
 * then runs clearAction. Clearing via j stops the current resource and drops clearAction, so later
 * loads skip it.
 */
package app.images

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageDrawableTarget(
    private val imageView: ImageView,
    private val onResourceReady: () -> Unit
) : fh.b_2()  {

    private var currentDrawable: zg.b_2? = null

    private var clearAction: (() -> Unit)? = ImageTargetLambda(this, 0)

    override fun j(placeholder: Drawable?) {
        currentDrawable?.stop()
        clearAction = null
        currentDrawable = null
    }

    override fun a(resource: Any) {
        val animatable = (resource as zg.b_2)
        // The same instance again returns early, so neither callback reruns.
        if (currentDrawable == animatable) {
            return
        }

        onResourceReady()
        currentDrawable = animatable
        imageView.setImageDrawable(animatable)
        clearAction?.invoke()
    }
}
