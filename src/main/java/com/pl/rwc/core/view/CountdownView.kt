/*
 * Shows a live days, hours, minutes and seconds countdown to a given end time. startCountdown
 * starts a one-second RxJava ticker that recomputes the remaining period on the main thread and
 * writes zero-padded values into the inflated text views. Once under one second remains, the
 * ticker disposes itself and the fields show "00". stopCountdown halts updates without touching
 * the displayed values.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pl.rwc.core.LayoutIds
import com.pl.rwc.core.ViewIds
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defaultStyleRes) {

    private var countdownTimer: Disposable? = null

    init {
        inflate(context, LayoutIds.view_countdown, this)
    }

    fun startCountdown(countdownEndDateTime: DateTime) {
        // Dispose any previous ticker first, so calling this again leaves only one subscription
        // writing to the views.
        countdownTimer?.dispose()

        // The initial delay of 0 makes the first tick, and so the first redraw, immediate rather
        // than one second later.
        countdownTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()) // Run operation on background thread.
            .observeOn(AndroidSchedulers.mainThread()) // Return results on android main thread.
            .subscribe(Consumer<Long> { updateCountdown(countdownEndDateTime) })
    }

    fun stopCountdown() {
        countdownTimer?.dispose()
    }

    private fun updateCountdown(countdownEndDateTime: DateTime) {
        // The whole-second check below uses this value, for example 999 ms gives 999 / 1000 = 0
        // and ends the countdown.
        val millisRemaining = countdownEndDateTime.millis - DateTime.now().millis
        // dayTime has no months or years, so days keep counting past a month, e.g. 40 days shows
        // as 40.
        val interval = Period(DateTime.now(), countdownEndDateTime, PeriodType.dayTime())
        if (millisRemaining / 1000 > 0) {
            setFields(interval)
        } else {
            // The null-safe comparison is false when the timer is null or already disposed, so the
            // reset happens only once.
            if (countdownTimer?.isDisposed == false) {
                countdownTimer?.dispose()
                countdownTimer = null

                resetFields()
            }
        }
    }

    private fun setFields(interval: Period) {
        val seconds = interval.seconds
        val minutes = interval.minutes
        val hours = interval.hours
        val days = interval.days

        // "%02d" only sets a minimum width, e.g. 5 becomes "05", while 123 days stays "123".
        val daysFormat = String.format("%02d", days)
        val hoursFormat = String.format("%02d", hours)
        val minsFormat = String.format("%02d", minutes)
        val secsFormat = String.format("%02d", seconds)

        findViewById<TextView>(ViewIds.txtDays).text = daysFormat
        findViewById<TextView>(ViewIds.txtMins).text = minsFormat
        findViewById<TextView>(ViewIds.txtHrs).text = hoursFormat
        findViewById<TextView>(ViewIds.txtSecs).text = secsFormat
    }

    private fun resetFields() {
        findViewById<TextView>(ViewIds.txtDays).text = "00"
        findViewById<TextView>(ViewIds.txtHrs).text = "00"
        findViewById<TextView>(ViewIds.txtMins).text = "00"
        findViewById<TextView>(ViewIds.txtSecs).text = "00"
    }
}
