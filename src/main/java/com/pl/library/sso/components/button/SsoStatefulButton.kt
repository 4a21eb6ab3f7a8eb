/*
 * A MaterialButton that switches its label between the text it was created with and a loading
 * label. The loading label comes from the SsoStatefulButton styleable, falls back to the
 * SsoWidgetPrimaryButton style, and is empty if neither defines it.
 */
package com.pl.library.sso.components.button

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.button.MaterialButton
import com.pl.library.sso.components.R

class SsoStatefulButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ssoButtonPrimaryStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var defaultText = ""
    private var loadingText = ""

    /**
     * Setting this overwrites text, so a label assigned after construction is replaced by the
     * creation-time text when loading turns off.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            text = if (value) loadingText else defaultText
        }

    init {
        // Captured before the attributes are read, from the text that the MaterialButton
        // constructor has already applied.
        defaultText = text.toString()
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SsoStatefulButton,
            defStyleAttr,
            R.style.SsoWidgetPrimaryButton
        )
        try {
            loadingText = a.getString(R.styleable.SsoStatefulButton_ssoStatefulButtonLoadingText).orEmpty()
        } finally {
            a.recycle()
        }
    }
}
