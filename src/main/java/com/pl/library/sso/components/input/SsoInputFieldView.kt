/*
 * A ConstraintLayout compound view that inflates a layout with a label, a Material text input, a
 * tooltip button and info and status texts, and exposes them as string properties. Construction
 * runs in a fixed order: inflate, bind views, build the tooltip, apply XML attributes, then attach
 * listeners, because the attribute setters need the bound views and the tooltip builder. Text
 * changes, focus changes and editor actions on the input are forwarded to inputFieldListener. The
 * error state and the info text exclude each other: showErrorMessage blanks info, and setting info
 * calls clearError.
 */
package com.pl.library.sso.components.input

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pl.library.sso.components.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import dq.ErrorAction
import w7.DimensionUtils
import w7.ThemeAttrs
import x7.InputFieldListener

/**
 * Stateful input field component that displays error messages and the input
 */
class SsoInputFieldView
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
  ) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    // All of these are assigned by bindViews or initTooltip inside init, before any property
    // setter runs, and every setter below reads them.
    private lateinit var inputLabel: TextView
    private lateinit var infoView: TextView
    private lateinit var statusView: TextView
    private lateinit var inputLayout: TextInputLayout
    private lateinit var inputEditText: TextInputEditText
    private lateinit var tooltip: ImageView
    private lateinit var tooltipBuilder: Balloon.Builder
    var inputFieldListener: InputFieldListener? = null
    // Holds the last value assigned through status, not the view's current text; it starts as
    // null.
    private var statusText: String? = null

    /**
     * Status views
     */
    var status: String?
      get() = statusView.text?.toString()
      set(value) {
        // Compares with the cached value, so a first assignment of null returns here and leaves
        // the status view's visibility as the layout set it.
        if (value == statusText) {
          return
        }

        statusText = value
        statusView.text = value
        // Only null hides the view; an empty string still leaves it visible.
        statusView.isVisible = value != null
      }

    var title: String
      get() = inputLabel.text?.toString() ?: ""
      set(value) {
        if (value != inputLabel.text?.toString()) inputLabel.text = value
      }

    var hint: String
      get() = inputEditText.hint?.toString() ?: ""
      set(value) {
        if (value != inputEditText.hint?.toString()) inputEditText.hint = value
      }

    // The setter also toggles the tooltip button, so blank text such as "  " hides it and any
    // non-blank text shows it.
    var toolTipText: String
      get() = tooltipBuilder.B.toString()
      set(value) {
        tooltipBuilder.n(value)
        setTooltipVisible(value.isNotBlank())
      }

    var value: String
      get() = inputEditText.text?.toString() ?: ""
      set(value) {
        // The check keeps an equal value from calling setText, which would otherwise fire the
        // TextWatcher and report onValueChanged again.
        if (value != inputEditText.text?.toString()) {
          inputEditText.setText(value)
          if (value.isNotBlank()) {
            // Puts the cursor after the new text; with a blank value such as "  " the selection is
            // left where setText put it.
            inputEditText.setSelection(value.length)
          }
        }
      }

    /**
     * Information views
     */

    var error: String?
      get() = inputLayout.error?.toString()
      // Private, so callers set errors through showErrorMessage and clearError, which also handle
      // the box colour and the error view.
      private set(value) {
        if (value != inputLayout.error?.toString()) {
          inputLayout.error = value
        }
      }

    var info: String
      get() = infoView.text?.toString() ?: ""
      set(value) {
        // Runs on every assignment, even an unchanged one, so setting info always ends an error
        // state.
        clearError()
        if (value != infoView.text) {
          infoView.text = value
          val infoViewLayoutParams = infoView.layoutParams as LayoutParams
          // bindViews replaced inputLayout's id with a generated one, so the constraint is pointed
          // at the current id before info is shown.
          infoViewLayoutParams.topToBottom = inputLayout.id
          infoView.layoutParams = infoViewLayoutParams
          infoView.isVisible = value.isNotBlank()
        }
      }

    /*
     * Behaviour
     */
    var readOnly: Boolean = false
      set(value) {
        // Disabling the edit text also stops editing and focus, so the focus and editor callbacks
        // do not fire while the field is read-only.
        field = value
        inputEditText.isEnabled = !value
      }
    // True after showErrorMessage sets a message and false again once clearError sets it back to
    // null.
    val hasError: Boolean
      get() = inputLayout.error != null

    init {
      View.inflate(context, R.layout.sso_widget_input_field, this)

      bindViews()

      initTooltip()

      // attrs is null when the view is built in code, so none of the XML defaults, including
      // imeOptions, are applied in that case.
      attrs?.let { applyStyledAttributes(it) }

      inputEditText.addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(editable: Editable?) {
            // Fires for user edits and for programmatic changes made through value; a null
            // editable is reported as "".
            inputFieldListener?.onValueChanged(editable?.toString() ?: "")
          }

          override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
          ) {
          }

          override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
          ) {}
        },
      )

      // Replaces any focus listener set on the edit text earlier, including one set from the
      // layout.
      inputEditText.onFocusChangeListener =
        OnFocusChangeListener { _, hasFocus ->
          if (hasFocus) {
            inputFieldListener?.onFocusGained()
          } else {
            inputFieldListener?.onFocusLost()
          }
        }

      inputEditText.setOnEditorActionListener { _, actionId, _ ->
        return@setOnEditorActionListener inputFieldListener?.onEditorAction(actionId) ?: false
      }

      tooltip.setOnClickListener {
        showTooltip()
      }
    }

    private fun applyStyledAttributes(attrs: AttributeSet) {
      // Passes 0 as both the default style attribute and the default style resource, so the
      // defStyle values given to the constructor have no effect on these attributes.
      context.theme.obtainStyledAttributes(attrs, R.styleable.SsoInputFieldView, 0, 0).apply {
        try {
          title = getString(R.styleable.SsoInputFieldView_ssoInputFieldTitle) ?: ""
          hint = getString(R.styleable.SsoInputFieldView_ssoInputFieldHint) ?: ""
          // A missing attribute gives null, which the status setter ignores on a fresh view
          // because its cache also starts as null.
          status = getString(R.styleable.SsoInputFieldView_ssoInputFieldStatus)
          readOnly = getBoolean(R.styleable.SsoInputFieldView_ssoInputFieldReadOnly, false)
          setErrorEnabled(getBoolean(R.styleable.SsoInputFieldView_ssoInputFieldErrorEnabled, false))
          setTooltipVisible(
            (
              getString(
                R.styleable.SsoInputFieldView_ssoInputFieldTooltip,
              ) ?: ""
            ).isNotBlank(),
          )
          toolTipText =
            getString(
              R.styleable.SsoInputFieldView_ssoInputFieldTooltip,
            ) ?: ""
          inputLayout.endIconMode =
            getInt(
              R.styleable.SsoInputFieldView_endIconMode,
              TextInputLayout.END_ICON_NONE,
            )

          inputEditText.inputType = getInt(R.styleable.SsoInputFieldView_android_inputType, inputEditText.inputType)
          // Defaults to IME_ACTION_NEXT when the attribute is absent, and the input type keeps
          // its current value.
          inputEditText.imeOptions = getInt(R.styleable.SsoInputFieldView_android_imeOptions, EditorInfo.IME_ACTION_NEXT)

          // Assigned only when present, because the info setter also clears errors and re-points
          // the constraint.
          getString(R.styleable.SsoInputFieldView_ssoInputFieldInfo)?.let {
            info = it
          }
        } finally {
          recycle()
        }
      }
    }

    /**
     * Toggle the field error state
     * @param errorEnabled
     */
    fun setErrorEnabled(errorEnabled: Boolean) {
      inputLayout.isErrorEnabled = errorEnabled
    }

    fun isErrorEnabled(): Boolean = inputLayout.isErrorEnabled

    /**
     * Show error on the field
     * @param messageId String resource showed in the error view
     */
    fun showErrorResource(
      @StringRes messageId: Int,
      action: ErrorAction<Unit>? = null,
    ) {
      // Resolving the string here means an invalid id fails before any error styling is applied.
      val message = context.getString(messageId)
      showErrorMessage(message, action)
    }

    // Adapts the ErrorAction to a click listener so that a tap on the error text invokes it.
    private class ErrorClickListener(val action: ErrorAction<Unit>) : OnClickListener {
      override fun onClick(v: View?) {
        action.invoke()
      }
    }

    fun showTooltip() {
      // Builds a new popup from the shared builder on every call, so any text set through
      // toolTipText since the last show is used.
      val tooltipPopup = this.tooltipBuilder.build()
      tooltipPopup.f0(tooltip, Gravity.BOTTOM, -20)
    }

    /**
     * Show error on the field
     * @param errorMessage String showed in the error view
     * @param action Action to be invoked when the error view is clicked
     */
    fun showErrorMessage(
      errorMessage: String,
      action: ErrorAction<Unit>? = null,
    ) {
      // This must come before the error is set: the info setter calls clearError, which would
      // otherwise null the new message straight away.
      info = ""
      error = errorMessage
      val backgroundColor = ThemeAttrs.resolveColor(context, R.attr.colorError)
      // An alpha of 20 out of 255 gives the box a faint tint of the error colour.
      inputLayout.setBoxBackgroundColor(ColorUtils.setAlphaComponent(backgroundColor, 20))
      setErrorEnabled(true)
      // The error text view belonging to TextInputLayout is looked up only after the error is
      // enabled, and every call restyles it.
      val errorView = this.findViewById<AppCompatTextView>(R.id.textinput_error)

      // API 23 and later take a style id only; older versions use the overload that also takes a
      // context.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        errorView.setTextAppearance(
          ThemeAttrs.resolveResourceId(
            errorView.context,
            R.attr.ssoTextAppearanceErrorOnBackground,
          ),
        )
      } else {
        errorView.setTextAppearance(
          errorView.context,
          ThemeAttrs.resolveResourceId(
            errorView.context,
            R.attr.ssoTextAppearanceErrorOnBackground,
          ),
        )
      }

      errorView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sso_ic_error, 0, 0, 0)
      errorView.compoundDrawablePadding = DimensionUtils.dpToPx(10)
      val topBottomPadding = DimensionUtils.dpToPx(8)
      // Only the top padding becomes 8dp; left, right and bottom keep their current values.
      errorView.setPadding(
        errorView.paddingLeft,
        topBottomPadding,
        errorView.paddingRight,
        errorView.paddingBottom,
      )
      // With a null action no listener is added. A listener from an earlier error was already
      // removed by clearError, which info = "" calls while the error is enabled.
      if (action != null) {
        errorView.setOnClickListener(ErrorClickListener(action))
      }
    }

    /**
     * Toggle the visibility of the tooltip button
     * @param visible
     */
    fun setTooltipVisible(visible: Boolean) {
      tooltip.isVisible = visible
    }

    /**
     * Hide the error view and reset the color of the input
     */
    fun clearError() {
      // Does nothing while the error is disabled, so the box background is then left unchanged.
      if (!isErrorEnabled()) return

      val errorView = this.findViewById<AppCompatTextView>(R.id.textinput_error)
      errorView.setOnClickListener(null)
      // Resets the box to the theme's colorSecondary, not to a background colour given in the
      // layout.
      inputLayout.setBoxBackgroundColor(ThemeAttrs.resolveColor(context, R.attr.colorSecondary))
      error = null
      setErrorEnabled(false)
    }

    /**
     * Apply text appearance to the status view
     * @param resourceId Theme attribute resolved to the style used by the text appearance
     */
    fun setStatusAppearance(
      @StyleRes resourceId: Int,
    ) {
      val attributes = intArrayOf(resourceId) // Define the custom attribute set
      val typedArray = context.obtainStyledAttributes(attributes)
      val styleResId =
        typedArray.getResourceId(
          0,
          R.style.SsoTextAppearanceFlagPrimary,
        ) // Retrieve the style resource ID for the defined attribute, falling back to SsoTextAppearanceFlagPrimary

      typedArray.recycle() // Recycle the TypedArray after obtaining the necessary data

      TextViewCompat.setTextAppearance(statusView, styleResId) // Set the text appearance of the textView using the retrieved style resource ID
    }

    private fun bindViews() {
      inputLayout = findViewById(R.id.inputLayout)
      // Gives each instance unique ids for the layout and the edit text. After this, neither can
      // be found by its XML id, and the info constraint must use the new id.
      inputLayout.id = View.generateViewId()
      inputEditText = findViewById(R.id.inputEditText)
      inputEditText.id = View.generateViewId()
      tooltip = findViewById(R.id.tooltip)
      inputLabel = findViewById(R.id.inputLabel)
      infoView = findViewById(R.id.info)
      statusView = findViewById(R.id.status)
    }

    private fun initTooltip() {
      // A builder is kept instead of a built popup, so the text can change between shows; the
      // colours come from the theme when the view is created.
      this.tooltipBuilder =
        Balloon
          .Builder(context)
          .p(12.0f)
          .o(
            ThemeAttrs.resolveColor(context, R.attr.colorOnSurfaceSecondary),
          ).c(
            ThemeAttrs.resolveColor(context, R.attr.colorSurfaceSecondary),
          ).d(BalloonAnimation.FADE)
          .b(false)
          .i(8)
          .g(24)
          .h(24)
          .e(0.0f)

      // The font is applied only when the theme resolves one.
      ThemeAttrs.resolveFont(context, R.attr.ssoBoldFont)?.let { this.tooltipBuilder.q(it) }
    }
  }
