package com.pl.library.sso.components.underline

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class SsoUnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Assigning replaces every existing paint flag, not just adding underline, so flags set
        // earlier on this paint are dropped.
        paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }
}
