// Stand-in for the Balloon tooltip library (com.skydoves.balloon). The sign-in form widgets call
// its builder and its show under minified names, so the served library cannot stand under them:
// this Balloon is a PopupWindow that shows the tooltip text below its anchor.
package com.skydoves.balloon

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Balloon private constructor(builder: Builder) {

    private val popup = PopupWindow(
        TextView(builder.context).apply {
            text = builder.B
            textSize = builder.textSize
            setTextColor(builder.textColor)
            builder.typeface?.let { typeface = it }
            val padding = (builder.padding * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(builder.backgroundColor)
                cornerRadius = builder.cornerRadius
            }
        },
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
    ).apply {
        if (builder.animation == BalloonAnimation.FADE) animationStyle = android.R.style.Animation_Toast
    }

    /** Shows the tooltip below [anchor], moved by [yOffset] pixels. */
    fun f0(anchor: View, gravity: Int, yOffset: Int) {
        popup.showAsDropDown(anchor, 0, yOffset, gravity)
    }

    class Builder(internal val context: Context) {
        /** The tooltip text. */
        @JvmField var B: CharSequence = ""
        internal var textSize = 12f
        internal var textColor = 0
        internal var backgroundColor = 0
        internal var animation: BalloonAnimation? = null
        internal var padding = 0
        internal var cornerRadius = 0f
        internal var typeface: Typeface? = null

        fun n(text: CharSequence) = apply { B = text }
        fun p(size: Float) = apply { textSize = size }
        fun o(color: Int) = apply { textColor = color }
        fun c(color: Int) = apply { backgroundColor = color }
        fun d(value: BalloonAnimation) = apply { animation = value }
        /** Whether an arrow points at the anchor; the stand-in draws none. */
        fun b(visible: Boolean) = this
        fun i(dp: Int) = apply { padding = dp }
        /** Start and end margins; the popup keeps the window's own. */
        fun g(dp: Int) = this
        fun h(dp: Int) = this
        fun e(radius: Float) = apply { cornerRadius = radius }
        fun q(value: Typeface) = apply { typeface = value }
        fun build() = Balloon(this)
        fun a() = build()
    }
}

enum class BalloonAnimation { FADE }
