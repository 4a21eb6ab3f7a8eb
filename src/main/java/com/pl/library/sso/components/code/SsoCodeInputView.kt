/*
 * Shows a six-digit code entry made of six single-character fields, with a title label and an
 * error text, and reports edits to an SsoCodeInputListener. Each field's text watcher sends the
 * assembled value to the listener and moves focus to the next field, while the last field also
 * reports that the code was entered. The shared initialized flag is false during construction and
 * during programmatic writes through value, so those writes neither notify the listener nor move
 * focus. Pasting into any field filters the clipboard text to digits and routes it through the
 * value setter.
 */
package com.pl.library.sso.components.code

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import codeinput.SsoCodeInputListener
import com.google.android.material.textfield.TextInputLayout
import com.pl.library.sso.components.R
import com.pl.library.sso.components.edittext.SsoCopyPasteInputEditText
import copypaste.CopyPasteListener
import w7.ThemeAttrs

/**
 * Implements CopyPasteListener so that each digit field can hand its clipboard actions back to
 * this view.
 */
class SsoCodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CopyPasteListener {
    /**
     * Digit fields in order; index 0 of value maps to digit1View through index 5 to digit6View.
     */
    private val digit1View: SsoCopyPasteInputEditText
    private val digit2View: SsoCopyPasteInputEditText
    private val digit3View: SsoCopyPasteInputEditText
    private val digit4View: SsoCopyPasteInputEditText
    private val digit5View: SsoCopyPasteInputEditText
    private val digit6View: SsoCopyPasteInputEditText
    /**
     * Wrappers of the digit fields, used only to switch their error state and box colour together.
     */
    private val digit1Layout: TextInputLayout
    private val digit2Layout: TextInputLayout
    private val digit3Layout: TextInputLayout
    private val digit4Layout: TextInputLayout
    private val digit5Layout: TextInputLayout
    private val digit6Layout: TextInputLayout
    private val labelView: TextView
    private val errorView: TextView
    /**
     * Gates every text watcher: callbacks and focus moves happen only while this is true.
     */
    private var initialized = false
    /**
     * Backing state for isErrorEnabled; it starts false and must match what the layouts show,
     * because the setter skips work when the state is unchanged.
     */
    private var errorEnabled = false

    /**
     * onCut and onCopy only delegate, so cut and copy keep the interface's default behaviour.
     */
    override fun onCut(clipboardManager: ClipboardManager, editable: Editable?) {
        super.onCut(clipboardManager, editable)
    }

    override fun onCopy(clipboardManager: ClipboardManager, editable: Editable?) {
        super.onCopy(clipboardManager, editable)
    }

    /**
     * Receives pastes from any of the six fields, so a paste fills the whole code, not just the
     * focused field.
     */
    override fun onPaste(clipboardManager: ClipboardManager) {
        super.onPaste(clipboardManager)
        // With no primary clip, nothing changes.
        val clipData = clipboardManager.primaryClip ?: return
        if (clipData.itemCount > 0) {
            val clipboardItem = clipData.getItemAt(0)
            //get only digit characters
            val stringBuffer = StringBuilder()
            // An item with no text, such as a URI-only clip, ends the paste without touching the
            // fields.
            for (char in clipboardItem.text ?: return) {
                val digit = Character.isDigit(char)
                if (digit) {
                    stringBuffer.append(char)
                }
            }

            // Example: "12-34 56" yields "123456" and fills all six fields. Text with no digits
            // yields an empty builder, which clears every field. Seven or more digits keep only
            // the first six.
            value = stringBuffer
        }
    }

    /**
     * Receives onValueChanged after each user edit and onCodeEntered from the last field or the
     * Done action.
     */
    var listener: SsoCodeInputListener? = null

    var error: String?
        get() = errorView.text?.toString()
        set(value) {
            // Writes only on change, so repeated assignments do not reset the text view.
            if (value != errorView.text?.toString()) {
                errorView.text = value
            }
        }

    var title: String
        get() = labelView.text?.toString() ?: ""
        set(value) {
            if (value != labelView.text?.toString()) {
                labelView.text = value
            }
        }

    /**
     * @return the code in format: d1d2d3d4d5d6 or *** when not entered (you have to check if the code is empty etc.)
     */
    var value: CharSequence
        get() = StringBuilder()
            .append(if (digit1View.text.isNullOrBlank()) "*" else digit1View.text)
            .append(if (digit2View.text.isNullOrBlank()) "*" else digit2View.text)
            .append(if (digit3View.text.isNullOrBlank()) "*" else digit3View.text)
            .append(if (digit4View.text.isNullOrBlank()) "*" else digit4View.text)
            .append(if (digit5View.text.isNullOrBlank()) "*" else digit5View.text)
            .append(if (digit6View.text.isNullOrBlank()) "*" else digit6View.text)
            .toString()

        /**
         * @param value set a value in format: d1d2d3d4d5d6 or *** when not entered (on empty string all digits will be cleared)
         */
        set(value) {
            // Turns the watchers off, so the setText calls below do not notify the listener once
            // per field or move focus.
            initialized = false

            // An empty value clears all six fields.
            if (value.isEmpty()) {
                digit1View.setText(null)
                digit2View.setText(null)
                digit3View.setText(null)
                digit4View.setText(null)
                digit5View.setText(null)
                digit6View.setText(null)
            } else {
                var index = 0
                // Only the first six characters count; index follows the position in value,
                // including "*" characters.
                for (char in value.take(6)) {
                    val digitText = char.toString()
                    // A "*" leaves that field as it is rather than clearing it. Example: "1*3"
                    // sets fields one and three and leaves fields two, four, five and six
                    // unchanged.
                    if (digitText != "*")
                        when (index) {
                            0 -> {
                                // Skipping equal text avoids a setText that would fire the watcher
                                // and move the cursor.
                                if (digit1View.text?.toString() != digitText) {
                                    digit1View.setText(digitText)
                                }
                            }
                            1 -> {
                                if (digit2View.text?.toString() != digitText) {
                                    digit2View.setText(digitText)
                                }
                            }
                            2 -> {
                                if (digit3View.text?.toString() != digitText) {
                                    digit3View.setText(digitText)
                                }
                            }
                            3 -> {
                                if (digit4View.text?.toString() != digitText) {
                                    digit4View.setText(digitText)
                                }
                            }
                            4 -> {
                                if (digit5View.text?.toString() != digitText) {
                                    digit5View.setText(digitText)
                                }
                            }
                            5 -> {
                                if (digit6View.text?.toString() != digitText) {
                                    digit6View.setText(digitText)
                                }
                            }
                        }

                    index++
                }
            }

            // Turns the watchers back on, so later typing is reported again.
            initialized = true
        }

    init {
        // Builds the children from the layout; every lookup below depends on its ids.
        inflate(context, R.layout.sso_widget_code_input, this)

        // The !! makes construction fail at once if the layout lacks an expected id.
        digit1Layout = findViewById(R.id.digit1Layout)!!
        digit1View = findViewById(R.id.digit1)!!
        digit1View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Fires on any change to the field, including a deletion, so clearing a digit also
                // moves focus forward.
                if (initialized) {
                    listener?.onValueChanged(value)

                    // Advancing focus to the next field lets the user type the code without
                    // tapping each box.
                    digit2View.requestFocus()
                }
            }
        })
        digit1View.setCopyPasteListener(this)

        digit2Layout = findViewById(R.id.digit2Layout)!!
        digit2View = findViewById(R.id.digit2)!!
        digit2View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (initialized) {
                    listener?.onValueChanged(value)

                    digit3View.requestFocus()
                }
            }
        })
        digit2View.setCopyPasteListener(this)

        digit3Layout = findViewById(R.id.digit3Layout)!!
        digit3View = findViewById(R.id.digit3)!!
        digit3View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (initialized) {
                    listener?.onValueChanged(value)

                    digit4View.requestFocus()
                }
            }
        })
        digit3View.setCopyPasteListener(this)

        digit4Layout = findViewById(R.id.digit4Layout)!!
        digit4View = findViewById(R.id.digit4)!!
        digit4View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (initialized) {
                    listener?.onValueChanged(value)

                    digit5View.requestFocus()
                }
            }
        })
        digit4View.setCopyPasteListener(this)

        digit5Layout = findViewById(R.id.digit5Layout)!!
        digit5View = findViewById(R.id.digit5)!!
        digit5View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (initialized) {
                    listener?.onValueChanged(value)

                    digit6View.requestFocus()
                }
            }
        })
        digit5View.setCopyPasteListener(this)

        digit6Layout = findViewById(R.id.digit6Layout)!!
        digit6View = findViewById(R.id.digit6)!!
        digit6View.setCopyPasteListener(this)
        digit6View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The last field has no next field to focus, so it signals completion instead. It
                // does this on every user change, even when earlier fields are still blank and
                // value contains "*".
                if (initialized) {
                    listener?.onValueChanged(value)
                    listener?.onCodeEntered()
                }
            }
        })
        digit6View.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // the action is consumed only when a listener handles it
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Reads the property once, so the null check and the call use the same
                    // listener.
                    val currentListener = listener
                    if (currentListener != null) {
                        currentListener.onCodeEntered()
                        return true
                    }
                }
                // Returning false lets the editor's default handling run for other actions or when
                // no listener is set.
                return false
            }

        })

        labelView = findViewById(R.id.inputLabel)!!
        errorView = findViewById(R.id.error)!!

        // Styled attributes are read only when the view is inflated from XML or given attributes.
        if (attrs != null)
            applyStyleAttributes(attrs, defStyleAttr)

        // Only from here on are user edits reported.
        initialized = true
    }

    /**
     * Applies the XML attributes title, error text and error state through the public setters.
     */
    private fun applyStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val theme: Resources.Theme = context.theme
        val typedArray = theme.obtainStyledAttributes(
            attrs, R.styleable.SsoCodeInputView, defStyleAttr,
            0
        )

        try {
            // A missing title or error becomes an empty string, and the error state defaults to
            // off.
            title = typedArray.getString(R.styleable.SsoCodeInputView_ssoCodeTitle) ?: ""
            error = typedArray.getString(R.styleable.SsoCodeInputView_ssoCodeError) ?: ""
            isErrorEnabled =
                typedArray.getBoolean(R.styleable.SsoCodeInputView_ssoCodeInputErrorEnabled, false)
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }


    /**
     * Switches the error look of all six boxes and the visibility of errorView together.
     */
    var isErrorEnabled: Boolean
        get() = errorEnabled
        set(enabled) {
            // An unchanged state returns early, so setting the same value twice does not restyle
            // the layouts.
            if (errorEnabled == enabled)
                return

            errorEnabled = enabled

            val backgroundColor = if (enabled) {
                // An alpha of 20 out of 255 gives a faint tint of the theme's error colour, about
                // 8% opaque.
                ColorUtils.setAlphaComponent(ThemeAttrs.resolveColor(context, R.attr.colorError), 20)
            } else {
                ThemeAttrs.resolveColor(context, R.attr.colorSecondary)
            }

            // A single space puts each TextInputLayout in its error state without showing message
            // text under the boxes. null clears that state.
            val error = if (enabled) " " else null

            digit1Layout.isErrorEnabled = enabled
            digit1Layout.error = error
            digit1Layout.boxBackgroundColor = backgroundColor

            digit2Layout.isErrorEnabled = enabled
            digit2Layout.boxBackgroundColor = backgroundColor
            digit2Layout.error = error

            digit3Layout.isErrorEnabled = enabled
            digit3Layout.boxBackgroundColor = backgroundColor
            digit3Layout.error = error

            digit4Layout.isErrorEnabled = enabled
            digit4Layout.boxBackgroundColor = backgroundColor
            digit4Layout.error = error

            digit5Layout.isErrorEnabled = enabled
            digit5Layout.boxBackgroundColor = backgroundColor
            digit5Layout.error = error

            digit6Layout.isErrorEnabled = enabled
            digit6Layout.boxBackgroundColor = backgroundColor
            digit6Layout.error = error

            // The message itself lives in errorView; GONE also removes its space from the layout.
            errorView.visibility = if (enabled) VISIBLE else GONE
        }

}
