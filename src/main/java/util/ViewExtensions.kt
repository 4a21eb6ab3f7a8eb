package util

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.AnyRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.CollapsingToolbarLayout

/** Removes the view from the layout. */
fun View.gone() {
    visibility = View.GONE
}

/** Hides the system status bar of the window that shows this view. */
fun View.hideStatusBar() {
    var ctx = context
    while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
    val window = (ctx as? Activity)?.window ?: return
    WindowCompat.getInsetsController(window, this).hide(WindowInsetsCompat.Type.statusBars())
}

/** Styles the titles: a colour resource tints them, a style resource is their text appearance. */
fun CollapsingToolbarLayout.applyStyle(@AnyRes resId: Int) {
    if (resources.getResourceTypeName(resId) == "color") {
        val color = ContextCompat.getColor(context, resId)
        setCollapsedTitleTextColor(color)
        setExpandedTitleColor(color)
    } else {
        setCollapsedTitleTextAppearance(resId)
        setExpandedTitleTextAppearance(resId)
    }
}

/** Loads the image as the background of [view]. */
fun RequestBuilder<Drawable>.intoBackground(view: View) {
    into(object : CustomViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.background = errorDrawable
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    })
}
