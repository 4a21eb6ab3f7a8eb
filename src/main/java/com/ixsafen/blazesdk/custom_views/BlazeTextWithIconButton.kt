package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.navigation2.setTypefaceFromResource

/**
 * A call-to-action button: its text, with an icon before it where the style gives one.
 */
class BlazeTextWithIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView = ImageView(context).apply { visibility = GONE }
    internal val textView = BlazeTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /** The text's size, in sp. */
    var textSize: Float
        get() = textView.textSize / resources.displayMetrics.scaledDensity
        set(value) {
            textView.textSize = value
        }

    fun setTypefaceFromResource(fontResId: Int?) = textView.setTypefaceFromResource(fontResId)

    /** Rounds the button's background corners to [px]; the fill stays as it is. */
    fun setRadius(px: Int) {
        val drawable = (background as? GradientDrawable)?.mutate() as? GradientDrawable
            ?: GradientDrawable().apply { (background as? ColorDrawable)?.let { setColor(it.color) } }
        drawable.cornerRadius = px.toFloat()
        background = drawable
    }

    /** Shows the icon [resId] before the text; 0 hides it. */
    fun setDrawableStart(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
        iconView.visibility = if (resId == 0) GONE else VISIBLE
    }
}
