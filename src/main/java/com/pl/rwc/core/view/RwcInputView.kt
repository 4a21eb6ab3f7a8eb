package com.pl.rwc.core.view

import android.widget.EditText
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.setVisible
import kotlinx.android.synthetic.main.view_login_text_input.view.*

/** Input view made of a title, an [EditText] and an error text. */
class RwcInputView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: kotlin.Int = 0
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    init {
        // The layout is inflated into this view itself, so the synthetic child views below exist
        // only after this call.
        inflate(getContext(), com.pl.rwc.core.R.layout.view_login_text_input, this)
        orientation = android.widget.LinearLayout.VERTICAL

        // Set attributes based on XML.
        attrs?.let {
            // Only reached when the view comes from XML; views built in code keep the layout
            // defaults.
            val attributes = context.theme.obtainStyledAttributes(attrs, com.pl.rwc.core.R.styleable.RwcInputView, 0, 0)
            // A missing inputType attribute falls back to 0.
            etInputField.setInputType(attributes.getInt(com.pl.rwc.core.R.styleable.RwcInputView_android_inputType, 0))
            etInputField.setBackground(attributes.getDrawable(com.pl.rwc.core.R.styleable.RwcInputView_inputViewEditTextBackground))
            setTitle(attributes.getString(com.pl.rwc.core.R.styleable.RwcInputView_inputViewTitle))
            setErrorText(attributes.getString(com.pl.rwc.core.R.styleable.RwcInputView_inputViewErrorMsg))

            // The typed array must be recycled after reading; no attribute can be read from it
            // past this line.
            attributes.recycle()
        }
    }

    /** Sets up the title to the view. */
    private fun setTitle(title: kotlin.String?) {
        txtTitle.text = title
        // A null or blank title hides the title view instead of leaving an empty gap.
        txtTitle.setVisible(title.isNullOrBlank().not())
    }

    /** Hides error text. */
    fun hideError() {
        // Only hides the error view; its text stays and is not cleared here.
        txtError.hide()
    }

    /** Fetches whatever text user has written in the [EditText]. */
    fun getEditTextContents(): kotlin.String {
        return etInputField.text.toString()
    }

    /** Makes fields either editable or disabled. */
    override fun setEnabled(isEnabled: kotlin.Boolean) {
        // Children do not follow the parent's enabled state, so the input field is set explicitly.
        super.setEnabled(isEnabled)
        etInputField.isEnabled = isEnabled
    }

    /** Sets the text of the error text view. */
    fun setErrorText(text: kotlin.String?) {
        txtError.text = text
    }

    /** Sets the text of the [EditText]. */
    fun setText(text: kotlin.String?) {
        etInputField.setText(text)
    }

    /** Registers a new listener for text changes that is triggered when input field's text is changed. */
    fun setOnTextChangedListener(block: (text: kotlin.String) -> kotlin.Unit) {
        // Listeners are added, never replaced, so each call registers one more callback.
        etInputField.addTextChangedListener(TextChangeWatcher(block))
    }
}
