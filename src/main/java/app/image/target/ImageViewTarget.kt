/*
 * Keeps an ImageView's Animatable drawable running only while a lifecycle owner is started:
 * onStart and onStop flip isStarted, and they and setDrawable each call updateAnimation to start
 * or stop the current drawable.
 */
package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImageViewTarget(val view: ImageView) : DefaultLifecycleObserver {

    var isStarted = false

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    fun onResourceReady(result: Drawable) {
        setDrawable(result)
    }

    /**
     * The outgoing Animatable is stopped before it is replaced, and a null argument clears the
     * view.
     */
    fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    fun updateAnimation() {
        // A null or non-animatable drawable is left alone.
        val drawable = view.drawable as? Animatable ?: return
        if (isStarted) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    /**
     * Equality and hashing follow the wrapped view, so two targets on the same ImageView are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is ImageViewTarget && view == other.view)
    }

    override fun hashCode() = view.hashCode()

    override fun toString() = "ImageViewTarget(view=$view)"
}
