/*
 * Holds a countdown layout, two zero-padding number formats and an optional Rx subscription that
 * is disposed when the view leaves the window or when dispose is called.
 */
package com.pl.rwc.main.event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewEventCountdownBinding
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat

class EventCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Passing this as parent attaches the inflated layout as this view's children.
     */
    private val binding = ViewEventCountdownBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Pads to at least two digits, so 5 becomes "05"; the three-digit format gives "005".
     */
    private val twoDigitFormat = DecimalFormat("00")
    private val threeDigitFormat = DecimalFormat("000")
    private var disposable: Disposable? = null

    fun dispose() {
        disposable?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dispose()
    }

    companion object
}
