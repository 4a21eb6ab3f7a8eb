/*
 * A compound view that inflates a checkbox, a label, an error line and a status flag, and exposes
 * them as properties. The init block must inflate and bind the children before readAttributes
 * runs, because the setters it calls touch those views directly. The checked property and the
 * inner CheckBox stay in step both ways: assigning checked pushes the value to the widget, and the
 * widget's change listener writes it back and notifies checkboxListener. The error and status
 * lines use GONE when hidden, so they take no layout space.
 */
package com.pl.library.sso.components.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.pl.library.sso.components.R
import listener.CheckboxListener
import w7.ThemeAttrs

class SsoCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var checkbox: CheckBox
    private lateinit var checkboxText: TextView
    private lateinit var errorView: TextView
    private lateinit var statusView: TextView

    /**
     * This holds the last value passed to status and is used only to skip repeated updates, while
     * the status getter reads the view's text instead.
     */
    private var currentStatus: String? = null
    var checkboxListener: CheckboxListener? = null

    var checked: Boolean = false
        set(value) {
            field = value
            // The CheckBox is written only when the value differs, so the change listener's
            // assignment back to this property does not loop. A real change still fires the
            // listener and therefore checkboxListener.
            if (checkbox.isChecked != value) {
                checkbox.isChecked = value
            }
        }

    /**
     * The label click handler set when this is false is cleared, along with the checkbox click
     * listener, when it is set back to true.
     */
    var readOnly: Boolean = false
        set(value) {
            field = value
            // Disabling the CheckBox blocks direct taps. The label handler toggles the box itself,
            // so the change listener still runs.
            checkbox.isEnabled = !value
            if (value) {
                checkbox.setOnClickListener(null)
                checkboxText.setOnClickListener(null)
            } else {
                checkboxText.setOnClickListener {
                    checkbox.isChecked = !checkbox.isChecked
                }
            }
        }

    var error: String
        get() = errorView.text.toString()
        set(value) {
            // Any message, even an empty one, makes the error visible and tints both the box and
            // the message with the theme's colorError.
            hasError = true
            errorView.text = value
            val colorError = ThemeAttrs.resolveColor(context, R.attr.colorError)
            checkbox.buttonTintList = ColorStateList.valueOf(colorError)
            errorView.setTextColor(colorError)
        }

    var hasError: Boolean
        get() = errorView.visibility == View.VISIBLE
        set(visibility) {
            errorView.visibility = if (visibility) View.VISIBLE else View.GONE
        }

    var spannableText: SpannableString
        get() = SpannableString(checkboxText.text)
        set(value) {
            // Null label text is treated as empty, and the label is reassigned only when it
            // differs, so setting the same text again leaves the view untouched.
            if (value != SpannableString(checkboxText.text ?: "")) {
                checkboxText.text = value
            }
        }

    var status: String?
        get() = statusView.text?.toString()
        set(value) {
            // Returning early on an unchanged value skips redundant text updates, and a null value
            // hides the status view.
            if (currentStatus == value) return

            currentStatus = value
            statusView.text = value
            statusView.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    init {
        // Passing this as the root attaches the layout's children directly, so bindViews can find
        // them by id.
        inflate(context, R.layout.sso_widget_checkbox, this)
        bindViews()
        // Attributes are read only when an AttributeSet is supplied. A view built in code keeps
        // the field defaults, so the readOnly setter never runs and the label gets no click
        // handler.
        attrs?.let { readAttributes(it, defStyleAttr) }

        checkbox.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            checkboxListener?.onCheckedChange(isChecked)
        }
        // LinkMovementMethod lets clickable spans in spannableText respond to taps.
        checkboxText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindViews() {
        checkbox = findViewById(R.id.checkbox)
        checkboxText = findViewById(R.id.checkboxText)
        errorView = findViewById(R.id.errorView)
        statusView = findViewById(R.id.status)
    }

    private fun readAttributes(
        attributeSet: AttributeSet,
        @AttrRes defStyleAttr: Int
    ) {
        val attrs = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SsoCheckboxView,
            defStyleAttr,
            R.style.SsoWidgetCheckbox
        )

        try {
            status = attrs.getString(R.styleable.SsoCheckboxView_ssoCheckboxStatus)
            // Applying these through the setters gives each attribute the same side effects as a
            // runtime assignment. The false default therefore installs the label toggle.
            readOnly = attrs.getBoolean(R.styleable.SsoCheckboxView_ssoCheckboxReadOnly, false)
            val title = attrs.getString(R.styleable.SsoCheckboxView_ssoCheckboxTitle).orEmpty()
            spannableText = SpannableString.valueOf(title)
        } finally {
            attrs.recycle()
        }
    }

    fun clearError() {
        // Hides the error line and empties its text.
        hasError = false
        errorView.text = ""
    }

    fun setStatusAppearance(@AttrRes resId: Int) {
        // resId is a theme attribute resolved against the context's theme. If the theme does not
        // define it, the SsoTextAppearanceFlagPrimary style is applied instead.
        val attrs = context.obtainStyledAttributes(intArrayOf(resId))
        val style = attrs.getResourceId(0, R.style.SsoTextAppearanceFlagPrimary)
        attrs.recycle()
        TextViewCompat.setTextAppearance(statusView, style)
    }
}
