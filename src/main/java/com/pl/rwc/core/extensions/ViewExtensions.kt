package com.pl.rwc.core.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Hides the view but keeps its room in the layout. */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeVisible() = show()

/** Hides the view while the screen is in landscape, where the predictor's stages need the room. */
fun View.goneInLandscape() {
    if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
        hide()
    }
}

fun View.setVisible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.showSnackbar(@StringRes message: Int) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/** Opens [url] in the app that handles it; nothing happens when there is none. */
fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        com.pl.rwc.core.util.Logger.debug("No app opens $url")
    }
}

fun android.widget.ImageView.loadImage(@androidx.annotation.DrawableRes drawable: Int) {
    com.bumptech.glide.Glide.with(this).load(drawable).into(this)
}

fun android.widget.ImageView.loadImage(
    @androidx.annotation.DrawableRes drawable: Int,
    options: com.bumptech.glide.request.RequestOptions,
) {
    com.bumptech.glide.Glide.with(this).load(drawable).apply(options).into(this)
}

fun View.setTopPadding(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

/** The height of the status bar, or 0 when the system names none. */
fun statusBarHeight(resources: android.content.res.Resources): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Loads the request's image as [view]'s background. */
fun com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>.bindTo(view: View) {
    into(object : com.bumptech.glide.request.target.CustomViewTarget<View, android.graphics.drawable.Drawable>(view) {
        override fun onResourceReady(
            resource: android.graphics.drawable.Drawable,
            transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?,
        ) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) = Unit

        override fun onResourceCleared(placeholder: android.graphics.drawable.Drawable?) = Unit
    })
}

/** Shows [text], or hides the view when there is none. */
fun android.widget.TextView.bind(text: CharSequence?) {
    this.text = text
    setVisible(!text.isNullOrEmpty())
}

/** Loads the request's image into [view]. */
fun com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>.loadInto(view: android.widget.ImageView) {
    into(view)
}

/** Pads the view's top by the status bar's height, as the window's insets give it, over its own padding. */
fun View.applyInsets() {
    val top = paddingTop
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val statusBar = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, top + statusBar, view.paddingRight, view.paddingBottom)
        insets
    }
}

/** Loads the image at [url] into [view], showing [placeholder] until it comes and where it fails. */
fun load(view: android.widget.ImageView, url: String?, @androidx.annotation.DrawableRes placeholder: Int) {
    com.bumptech.glide.Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
}

fun android.widget.ImageView.setImage(@androidx.annotation.DrawableRes drawable: Int) = loadImage(drawable)

fun android.widget.ImageView.load(@androidx.annotation.DrawableRes drawable: Int) = loadImage(drawable)

fun android.widget.ImageView.setImage(url: String?) {
    com.bumptech.glide.Glide.with(this).load(url).into(this)
}

fun android.widget.ImageView.setImageUrl(url: String?, options: com.bumptech.glide.request.RequestOptions) {
    com.bumptech.glide.Glide.with(this).load(url).apply(options).into(this)
}

/** Puts the view back in its resting state ([ViewVisibility.reset]): a toolbar keeps its content below the status bar. */
fun View.scrollToTop() = ViewVisibility.reset(this)
