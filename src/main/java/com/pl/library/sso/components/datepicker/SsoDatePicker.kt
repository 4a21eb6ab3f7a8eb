/*
 * A compound date field that shows a label, a text input holding a formatted date, an optional
 * tooltip icon, a status line and an info line, and opens a MaterialDatePicker dialog when the
 * input is tapped. The constructor inflates the layout, binds the child views, builds the tooltip,
 * reads the dialog theme and then applies XML attributes through the public setters, so every
 * setter expects the views to be bound already. A pick in the dialog goes to datePickerListener as
 * UTC milliseconds, and the field text changes only when a caller then assigns date. Error state
 * lives in the wrapped TextInputLayout, and showError, clearError and the info setter all change
 * it.
 */
package com.pl.library.sso.components.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.pl.library.sso.components.R
import com.skydoves.balloon.Balloon
import datepicker.DatePickerListener
import datepicker.DateValidator
import w7.ThemeAttrs
import util.scale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.skydoves.balloon.BalloonAnimation

/**
 * The lint suppression covers the touch listener that readOnly installs, which opens the dialog on
 * ACTION_UP without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
internal class SsoDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ssoDatePickerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts in calendar mode, but applyAttributes overwrites it whenever XML attributes are
     * given, and there the default is text mode.
     */
    private var inputMode = MaterialDatePicker.INPUT_MODE_CALENDAR
    /**
     * Dialog theme resource id, replaced in init by the resolved style or by 0.
     */
    private var themeResId: Int = -1
    private lateinit var dateLayout: TextInputLayout
    private lateinit var dateEditText: AppCompatEditText
    private lateinit var dateLabel: TextView
    private lateinit var tooltipIcon: ImageView
    private lateinit var statusView: TextView
    private lateinit var infoView: TextView
    private lateinit var tooltipBuilder: Balloon.Builder

    /**
     * Receives the picked value as UTC epoch milliseconds; while this is null, picks are dropped.
     */
    var datePickerListener: DatePickerListener? = null
    /**
     * Setting a different formatter re-renders the current date with it; a null formatter or a
     * null date empties the field.
     */
    var formatter: SimpleDateFormat? = null
        set(value) {
            if (value == field) {
                return
            }
            field = value
            val finalDate = date
            dateEditText.setText(if (finalDate != null && value != null) value.format(finalDate) else null)
        }

    /**
     * Only this setter and the formatter setter write the field text, and equal values are
     * skipped. While formatter is null, a non-null date still leaves the field empty.
     */
    var date: Date? = null
        set(value) {
            if (value == field) {
                return
            }
            field = value
            dateEditText.setText(if (value != null) formatter?.format(value) else null)
        }

    var error: String?
        get() = dateLayout.error?.toString()
        /**
         * Writes to the layout only when the text differs from what it already shows.
         */
        private set(value) {
            if (value != dateLayout.error?.toString())
                dateLayout.error = value
        }

    /**
     * Reads the layout's error text, so it reflects whatever showError or clearError last left
     * there.
     */
    val hasError: Boolean
        get() = dateLayout.error != null

    /**
     * Disabling the EditText blocks typing. In editable mode, the listener opens the dialog when
     * the finger lifts and returns false, so the EditText still handles the touch itself.
     */
    var readOnly: Boolean = false
        set(value) {
            field = value
            dateEditText.isEnabled = !value
            if (value)
                dateEditText.setOnTouchListener(null)
            else dateEditText.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP)
                    showDatePicker()
                false
            }
        }

    /**
     * A null status hides the status view; any other value, even an empty string, shows it.
     */
    var status: String? = null
        get() = statusView.text?.toString()
        set(value) {
            if (value == field) {
                return
            }
            field = value
            statusView.text = value
            statusView.isVisible = value != null
        }


    /**
     * An empty string stands for a missing label, and the view is written only when the text
     * changes.
     */
    var title: String
        get() =
            dateLabel.text?.toString().orEmpty()

        set(value) {
            if (value != dateLabel.text?.toString())
                dateLabel.text = value
        }

    var hint: String
        get() = dateEditText.hint?.toString().orEmpty()

        set(value) {
            if (value != dateEditText.hint?.toString())
                dateEditText.hint = value
        }

    /**
     * Every assignment clears the error state first, even when the text is unchanged. The info
     * view is shown only for non-blank text.
     */
    var info: String
        get() = infoView.text?.toString().orEmpty()
        set(text) {
            clearError()
            if (text != infoView.text) {
                infoView.text = text
                // Anchor the info text to the date field.
                val params = infoView.layoutParams as LayoutParams
                // Uses the id generated in bindViews, so the constraint is set here in code
                // instead of relying on the inflated id.
                params.topToBottom = dateLayout.id
                infoView.layoutParams = params
                infoView.isVisible = text.isNotBlank()

            }
        }

    /**
     * Stores the text in the tooltip builder and shows the icon only for non-blank text.
     * showTooltip builds from this builder, so a change applies to the next tooltip shown.
     */
    var toolTipText: String
        get() = tooltipBuilder.B.toString()
        set(value) {
            tooltipBuilder.n(value)
            setTooltipVisible(value.isNotBlank())
        }

    init {
        inflate(context, R.layout.sso_widget_date_picker, this)
        // Views must be bound before initTooltip or any setter runs, because the lateinit
        // properties throw when they are read unset.
        bindViews()
        initTooltip()
        // This resolves the picker dialog theme from the theme's ssoDatePickerStyle attribute; 0
        // when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.ssoDatePickerStyle))
        themeResId = typedArray.getResourceId(0, 0)
        typedArray.recycle()

        // Property initializers skip custom setters, so this reassignment installs the touch
        // listener for the default editable state.
        readOnly = readOnly
        // Without XML attributes, title, hint and status stay at their defaults and inputMode
        // stays in calendar mode.
        if (attrs != null)
            applyAttributes(attrs, defStyleAttr)
        tooltipIcon.setOnClickListener { showTooltip() }
    }

    private fun applyAttributes(attributeSet: AttributeSet, defStyleAttr: Int) {
        // Falls back to SsoWidgetDatePicker when neither the XML nor the default style attribute
        // supplies a value. The recycle in finally runs even if a setter throws.
        val ta = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.SsoDatePickerView, defStyleAttr, R.style.SsoWidgetDatePicker
        )
        try {
            ta.run {
                title = getString(R.styleable.SsoDatePickerView_ssoDatePickerTitle).orEmpty()
                status = getString(R.styleable.SsoDatePickerView_ssoDatePickerStatus)
                hint = getString(R.styleable.SsoDatePickerView_ssoDatePickerHint).orEmpty()
                readOnly = getBoolean(R.styleable.SsoDatePickerView_ssoDatePickerReadOnly, false)
                setErrorEnabled(getBoolean(R.styleable.SsoDatePickerView_ssoDatePickerErrorEnabled, true))
                inputMode = getInt(
                    R.styleable.SsoDatePickerView_ssoDatePickerInputMode,
                    MaterialDatePicker.INPUT_MODE_TEXT
                )
                setTooltipVisible(
                    !getString(R.styleable.SsoDatePickerView_ssoDatePickerTooltip).isNullOrBlank()
                )
                toolTipText = getString(R.styleable.SsoDatePickerView_ssoDatePickerTooltip).orEmpty()

                dateEditText.imeOptions =
                    getInt(R.styleable.SsoDatePickerView_android_imeOptions, EditorInfo.IME_ACTION_NEXT)

                // Info is assigned only when present, because its setter also clears the error
                // state.
                getString(R.styleable.SsoDatePickerView_ssoDatePickerInfo)?.also { info = it }
            }
        } finally {
            ta.recycle()
        }
    }

    private fun bindViews() {
        dateLayout = findViewById(R.id.dateLayout)
        // Fresh ids keep several pickers in one hierarchy from sharing child ids, which would
        // confuse saved view state.
        dateLayout.id = View.generateViewId()
        dateEditText = findViewById(R.id.dateEditText)
        dateEditText.id = View.generateViewId()
        dateLabel = findViewById(R.id.dateLabel)
        tooltipIcon = findViewById(R.id.tooltip)
        infoView = findViewById(R.id.info)
        statusView = findViewById(R.id.status)
    }

    private fun initTooltip() {
        // Only the builder is kept; showTooltip builds a new balloon from it on every call.
        tooltipBuilder = Balloon.Builder(context)
            .p(12f)
            .o(ThemeAttrs.resolveColor(context, R.attr.colorOnSurfaceSecondary))
            .c(ThemeAttrs.resolveColor(context, R.attr.colorSurfaceSecondary))
            .d(BalloonAnimation.FADE)
            .b(false)
            .i(8)
            .g(24)
            .h(24)
            .e(0f)

        // The bold font is applied only when the theme resolves one.
        ThemeAttrs.resolveFont(context, R.attr.ssoBoldFont)?.also {
            tooltipBuilder.q(it)
        }
    }

    private fun showDatePicker() {
        // MaterialDatePicker works in UTC epoch milliseconds, so both calendars use UTC to keep
        // day boundaries aligned with its selection.
        val utc: TimeZone = TimeZone.getTimeZone("UTC")
        val todayCalendar: Calendar =
            Calendar.getInstance(utc)
        val minCalendar: Calendar = Calendar.getInstance(utc)
        // The range starts on February 1 a century back: in year Y the start is February 1 of
        // Y-100. The time of day stays that of the current moment.
        minCalendar.set(todayCalendar.get(Calendar.YEAR) - 100, Calendar.FEBRUARY, 1)
        val dateValidator: DateValidator = DateValidator.create(todayCalendar.getTime().getTime())
        val calendarConstraints: CalendarConstraints =
            CalendarConstraints.Builder()
                .setOpenAt(date?.time ?: todayCalendar.timeInMillis)
                .setStart(minCalendar.timeInMillis)
                .setEnd(todayCalendar.timeInMillis)
                .setValidator(dateValidator)
                .build()
        // Preselects the current date if one is set; the dialog's input mode follows inputMode.
        val picker: MaterialDatePicker<Long> =
            MaterialDatePicker.Builder.datePicker().setTheme(themeResId)
                .setSelection(date?.time)
                .setInputMode(if (isCalendarMode()) MaterialDatePicker.INPUT_MODE_CALENDAR else MaterialDatePicker.INPUT_MODE_TEXT)
                .setCalendarConstraints(calendarConstraints)
                .build()
        // Only notifies the listener; date and the field text stay unchanged until a caller
        // assigns date.
        picker.addOnPositiveButtonClickListener {
            datePickerListener?.onDateSelected(it)
        }

        (context as? FragmentActivity)?.supportFragmentManager?.let {
            // The dialog appears only when the view's context is a FragmentActivity; otherwise the
            // tap does nothing.
            picker.show(it, null)
        }
    }

    fun clearError() {
        // Returns early when error display is already off, so the background is reset only while
        // errors are enabled.
        if (isErrorEnabled().not()) return
        dateLayout.boxBackgroundColor = ThemeAttrs.resolveColor(context, R.attr.colorSecondary)
        error = null
        setErrorEnabled(false)
    }

    fun isCalendarMode(): Boolean {
        return inputMode == MaterialDatePicker.INPUT_MODE_CALENDAR
    }

    fun isErrorEnabled(): Boolean {
        return dateLayout.isErrorEnabled
    }

    fun setErrorEnabled(errorEnabled: Boolean) {
        dateLayout.isErrorEnabled = errorEnabled
    }

    fun showError(errorMessage: String) {
        // Tints the box with the error colour at alpha 20 of 255, about 8% opacity.
        dateLayout.boxBackgroundColor =
            ColorUtils.setAlphaComponent(ThemeAttrs.resolveColor(context, R.attr.colorError), 20)

        error = errorMessage
        setErrorEnabled(true)
        // TextInputLayout creates the textinput_error view once error display is on, so this
        // lookup has to follow setErrorEnabled(true).
        val textInputError = findViewById<AppCompatTextView>(R.id.textinput_error)
        textInputError.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.sso_ic_error,
            0,
            0,
            0
        )
        textInputError.compoundDrawablePadding = 4.scale()
        textInputError.setPadding(
            textInputError.paddingLeft,
            8.scale(),
            textInputError.paddingRight,
            textInputError.paddingBottom
        )
    }

    fun setTooltipVisible(visible: Boolean) {
        tooltipIcon.isVisible = visible
    }

    fun showTooltip() {
        val tooltip = tooltipBuilder.a()
        tooltip.f0(tooltipIcon, 80, -20)
    }

    fun setStatusAppearance(styleIds: Int) {
        // styleIds is resolved as a theme attribute, not as a style. When the theme doesn't
        // resolve it, SsoTextAppearanceFlagPrimary is used.
        val typedArray = context.obtainStyledAttributes(intArrayOf(styleIds))
        val finalStyleId = typedArray.getResourceId(0, R.style.SsoTextAppearanceFlagPrimary)
        typedArray.recycle()
        TextViewCompat.setTextAppearance(statusView, finalStyleId)
    }
}
