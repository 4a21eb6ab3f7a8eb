/*
 * A button whose click runs a plain Kotlin callback.
 */
package pools

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The pools screen's button that opens the tournament's schedule. */
class ScheduleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyle) {

    /**
     * Replaces any earlier click listener; the clicked view is not passed on.
     */
    fun setOnButtonClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
