/*
 * Builds a titled dropdown field by inflating a layout into this ConstraintLayout, binding its
 * children, configuring a tooltip builder, and then applying XML attributes, in that order,
 * because the property setters touch the bound views and the builder. setData turns map keys into
 * DropDownItem entries in a list that backs DropDownAdapter, and each item carries its own
 * selected flag that the adapter reads to colour rows. When the view is editable, it listens to
 * its SsoAutoCompleteTextView for popup and item-click events, moves focus, and forwards the
 * events to an optional DropDownListener. Setting info always clears any shown error first.
 */
package com.pl.library.sso.components.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.pl.library.sso.components.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import listeners.DropDownListener
import w7.DimensionUtils
import w7.ThemeAttrs

/**
 *                    ,           ´´´´´
 *                    {`---.._____/ o  \
 *              /´´´´/           \_c_j_Y_]
 *            ´/ ´  `/     /´~`~´\   \_;
 *          //  /`~´ \    |        \
 *         Y   |     )   |       c |
 *         |   |    /    :       /  |
 *         |   |   /     |     ./   |
 *         |  {|   }     |  ..´     |
 *         Y__]|_.- \_   :) ´       |
 *            '´  '´ '´ '´ '´´´´´''
 *
 * A custom DropDownView for SSO Common Library which includes a TextInputLayout with an AutoCompleteTextView.
 * A custom ArrayAdapter specifies the layout for DropDownView items.
 * Current selected item state is kept in the items of DropDownAdapter.
 */
class SsoDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SsoAutoCompleteTextView.DropDownShownListener {

    /**
     * These views are assigned in bindViews during init, and any property setter that reads them
     * before that would throw.
     */
    private lateinit var dropDownInputLayout: TextInputLayout
    private lateinit var dropDownInput: SsoAutoCompleteTextView
    private lateinit var tooltip: ImageView
    private lateinit var tooltipBuilder: Balloon.Builder
    private lateinit var inputLabel: TextView
    private lateinit var statusView: TextView
    private lateinit var infoView: TextView
    var dropDownListener: DropDownListener? = null
    /**
     * ArrayAdapter keeps this list as its data, so adapter.clear and addAll change these same
     * items.
     */
    private val items: MutableList<DropDownItem> = mutableListOf()
    /**
     * Created on first access, which happens in init when the adapter is attached to the input.
     */
    private val adapter: DropDownAdapter by lazy {
        DropDownAdapter(context, R.layout.sso_widget_dropdown_item, items)
    }
    private var readOnly = false
    /**
     * These hold ids generated in bindViews, which replace the layout's fixed ids so several
     * instances can share one hierarchy; infoView is constrained to inputLayoutId.
     */
    private var inputLayoutId: Int = 0
    private var inputId: Int = 0

    /**
     * Status value of DropDown. Status view will be visible according to status text.
     *
     * If null, statusText value will be equal to null otherwise equal to the String value.
     */
    var status: String? = null
        get() = statusView.text?.toString()
        set(value) {
            // The getter reads statusView, so the backing field serves only this check; setting
            // the same value twice returns early without touching visibility.
            if (value == field) {
                return
            }
            field = value
            statusView.text = value
            // Only null hides the view, so an empty string still leaves it VISIBLE.
            statusView.visibility = if (value != null) VISIBLE else GONE
        }

    var error: String?
        get() = dropDownInputLayout.error?.toString()
        /**
         * Only showError and resetError write this, and only when the text differs from the
         * layout's current error.
         */
        private set(value) {
            if (value != error) {
                dropDownInputLayout.error = value
            }
        }
    /**
     * This checks only the error text and ignores whether error display is enabled.
     */
    val hasError: Boolean get() = dropDownInputLayout.error != null

    var hint: String get() = dropDownInput.hint?.toString().orEmpty()
        set(value) {
            if (value != dropDownInput.hint?.toString()) {
                dropDownInput.hint = value
            }
        }

    var info: String get() = infoView.text?.toString().orEmpty()
        set(value) {
            // resetError runs on every assignment, even an unchanged one, so setting info also
            // removes error styling.
            resetError()
            if (value != infoView.text) {
                infoView.text = value
                // A blank value such as "  " hides the info view.
                infoView.visibility = if (value.isNotBlank()) VISIBLE else GONE
            }
        }

    var selection: String
        get() = dropDownInput.text?.toString().orEmpty()
        set(value) {
            if (value != dropDownInput.text?.toString()) {
                // setText replaces the input text, and for non-blank text the cursor then moves to
                // the end; for example, "Arsenal" puts it at 7.
                dropDownInput.setText(value)
                if (value.isNotBlank()) {
                    dropDownInput.setSelection(value.length)
                }
            }
        }

    var title: String get() = inputLabel.text?.toString().orEmpty()
        set(value) {
            if (value != inputLabel.text?.toString()) {
                inputLabel.text = value
            }
        }

    var toolTipText: String get() = tooltipBuilder.B.toString()
        set(value) {
            tooltipBuilder.n(value)
            // The tooltip icon is shown only when the new text is not blank.
            setTooltipVisible(value.isNotBlank())
        }

    init {
        View.inflate(context, R.layout.sso_widget_dropdown, this)
        bindViews()
        setupTooltip()
        // Attributes come last because the toolTipText setter needs tooltipBuilder and the other
        // setters need the bound views.
        applyAttributes(attrs)
        // Each tap on the icon calls showTooltip, which builds and shows the balloon from the
        // shared builder.
        tooltip.setOnClickListener { showTooltip() }
        dropDownInput.setAdapter(adapter)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs ?: return setReadOnly(false)
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SsoDropDownView,
                0,
                0
        )
        try {
            // A missing title or hint reads as an empty string, while a missing status stays null
            // and so hides the status view.
            title = a.getString(R.styleable.SsoDropDownView_ssoDropDownTitle).orEmpty()
            hint = a.getString(R.styleable.SsoDropDownView_ssoDropDownHint).orEmpty()
            status = a.getString(R.styleable.SsoDropDownView_ssoDropDownStatus)
            setReadOnly(a.getBoolean(R.styleable.SsoDropDownView_ssoDropDownReadOnly, false))
            // The toolTipText setter on the next line sets the same visibility again.
            setTooltipVisible(a.getString(R.styleable.SsoDropDownView_ssoDropDownTooltip).orEmpty().isNotBlank())
            toolTipText = a.getString(R.styleable.SsoDropDownView_ssoDropDownTooltip).orEmpty()
            dropDownInput.imeOptions = a
                .getInt(R.styleable.SsoDropDownView_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
            // Error display is enabled unless the XML turns it off.
            dropDownInputLayout.isErrorEnabled =
                    a.getBoolean(R.styleable.SsoDropDownView_ssoDropDownErrorEnabled, true)
            // info is assigned only when the attribute is present, so resetError is not triggered
            // by default.
            a.getString(R.styleable.SsoDropDownView_ssoDropDownInfo)
                ?.let { info = it }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a setter throws.
            a.recycle()
        }
    }

    private fun bindViews() {
        dropDownInputLayout = findViewById(R.id.dropDownInputLayout)
        inputLayoutId = View.generateViewId()
        dropDownInputLayout.id = inputLayoutId
        dropDownInput = findViewById(R.id.dropDownInput)
        inputId = View.generateViewId()
        dropDownInput.id = inputId
        tooltip = findViewById(R.id.tooltip)
        inputLabel = findViewById(R.id.inputLabel)
        statusView = findViewById(R.id.status)
        infoView = findViewById(R.id.info)
        (infoView.layoutParams as LayoutParams).apply {
            topToBottom = inputLayoutId
            // The params are reassigned so that the changed topToBottom constraint, which points
            // at the new generated id, takes effect.
            infoView.layoutParams = this
        }
    }

    private fun setupTooltip() {
        // The builder is configured once, with colours resolved from theme attributes, and the
        // bold font is applied only when the theme resolves one.
        tooltipBuilder = Balloon.Builder(context).p(12f).apply {
            o(
                ThemeAttrs.resolveColor(
                    context,
                    R.attr.colorOnSurfaceSecondary
                )
            )
            c(
                ThemeAttrs.resolveColor(
                    context,
                    R.attr.colorSurfaceSecondary
                )
            )
            d(BalloonAnimation.FADE)
            b(false)
            i(8)
            g(24)
            h(24)
            e(0f)
            val boldFont = ThemeAttrs.resolveFont(context, R.attr.ssoBoldFont)
            boldFont?.let { q(it) }
        }
    }

    override fun onDropDownDismissed() {
        // Focus follows the popup: it is cleared here on dismiss and requested on show.
        dropDownInputLayout.clearFocus()
        dropDownListener?.onDropDownDismissed()
    }

    override fun onDropDownShown() {
        dropDownInputLayout.requestFocus()
        dropDownListener?.onDropDownShown()
    }


    fun resetError() {
        // resetError itself disables error display, so repeated calls do nothing until showError
        // enables it again.
        if (!isErrorEnabled()) {
            return
        }

        // This restores the box to colorSecondary, the non-error background.
        dropDownInputLayout.setBoxBackgroundColor(
            ThemeAttrs.resolveColor(
                context,
                R.attr.colorSecondary
            )
        )
        error = null
        setErrorEnabled(false)
    }

    /**
     * This method returns the error enabled state of the input layout
     */
    fun isErrorEnabled(): Boolean {
        return dropDownInputLayout.isErrorEnabled
    }

    fun showError(errorMessage: String) {
        // An alpha of 20 out of 255 gives a faint error tint, about 8% opaque.
        dropDownInputLayout.setBoxBackgroundColor(
            ColorUtils.setAlphaComponent(
                ThemeAttrs.resolveColor(
                    context,
                    R.attr.colorError
                ), 20
            )
        )
        error = errorMessage
        setErrorEnabled(true)
        // The layout's error text view is restyled with a leading error icon, a 4dp icon gap and
        // 8dp top padding, keeping its other paddings.
        findViewById<AppCompatTextView>(R.id.textinput_error).apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.sso_ic_error, 0, 0, 0)
            compoundDrawablePadding = DimensionUtils.dpToPx(4)
            val verticalPadding = DimensionUtils.dpToPx(8)
            setPadding(paddingLeft, verticalPadding, paddingRight, paddingBottom)
        }
    }

    /**
     * A Tooltip will be shown for toolTipText, anchored to the tooltip icon.
     */
    fun showTooltip() {
        tooltipBuilder
            .a()
            .f0(tooltip, 80, -20)
    }

    /**
     * The keys of the map will be passed to [DropDownAdapter] as items.
     */
    fun setData(data: Map<String, String>) {
        // Only the map keys are kept and the values are dropped; a key equal to the current
        // selection starts selected, so selection "B" with keys A and B marks only B.
        adapter.clear()
        val mappedItems = data.map { DropDownItem(it.key, it.key == selection) }
        adapter.addAll(mappedItems)
    }

    /**
     * Sets the error enabled state of the input layout
     */
    fun setErrorEnabled(isErrorEnabled: Boolean) {
        dropDownInputLayout.isErrorEnabled = isErrorEnabled
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
        dropDownInput.isEnabled = !readOnly
        if (this.readOnly) {
            // In read-only mode the input is disabled and no focus changes, popup events or item
            // selections are forwarded.
            dropDownInput.dropDownShownListener = null
            dropDownInput.onItemClickListener = null
        } else {
            dropDownInput.dropDownShownListener = this
            // All flags are cleared and then the clicked item is marked, so at most one item is
            // selected after a click.
            dropDownInput.setOnItemClickListener { _, _, position, _ ->
                for (i in 0 until adapter.count) {
                    adapter.getItem(i)?.isSelected = false
                }
                adapter.getItem(position)?.apply {
                    isSelected = true
                    // Inside apply, title is the clicked item's title, not the view's title
                    // property.
                    dropDownListener?.onItemSelected(title)
                }
            }
        }
    }

    fun setTooltipVisible(isVisible: Boolean) {
        tooltip.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setStatusAppearance(@AttrRes appearance: Int) {
        context.obtainStyledAttributes(intArrayOf(appearance))
            .run {
                // Falls back to SsoTextAppearanceFlagPrimary when the attribute does not resolve,
                // and the array is recycled before the style is applied.
                val resourceId = getResourceId(0, R.style.SsoTextAppearanceFlagPrimary)
                recycle()
                resourceId
            }.also { TextViewCompat.setTextAppearance(statusView, it) }
    }

    /**
     * The list passed in is the view's items, so selection flags set by the click listener show on
     * the next redraw.
     */
    private class DropDownAdapter(
        context: Context,
        @LayoutRes resource: Int,
        data: MutableList<DropDownItem>
    ) : ArrayAdapter<DropDownItem>(context, resource, data) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled convertView is reused; otherwise the item layout is inflated without
            // attaching it to the parent.
            val view =
                convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.sso_widget_dropdown_item, parent, false)
            view.findViewById<TextView>(R.id.dropDownTextView).apply {
                getItem(position)?.let {
                    text = it.title
                    // Both branches set text and background colours, so a reused view does not
                    // keep the colours of a previously selected row.
                    when (it.isSelected) {
                        true -> {
                            setTextColor(
                                ThemeAttrs.resolveColor(
                                    this@DropDownAdapter.context,
                                    R.attr.colorOnPrimary
                                )
                            )
                            setBackgroundColor(
                                ThemeAttrs.resolveColor(
                                    this@DropDownAdapter.context,
                                    R.attr.colorPrimary
                                )
                            )
                        }
                        else -> {
                            setTextColor(
                                ThemeAttrs.resolveColor(
                                    this@DropDownAdapter.context,
                                    R.attr.colorOnSecondary
                                )
                            )
                            setBackgroundColor(
                                ThemeAttrs.resolveColor(
                                    this@DropDownAdapter.context,
                                    R.attr.colorSecondary
                                )
                            )
                        }
                    }
                }
            }



            return view
        }
    }

    /**
     * toString returns the title because ArrayAdapter and AutoCompleteTextView use it for
     * filtering and for the text placed in the input after a pick.
     */
    private data class DropDownItem(val title: String, var isSelected: Boolean) {
        override fun toString(): String {
            return title
        }
    }
}
