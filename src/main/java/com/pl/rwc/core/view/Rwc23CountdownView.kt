/*
 * Countdown widget that shows the days, hours, minutes and seconds left until a given kickoff
 * time. start() opens a one-second RxJava interval that emits immediately. Ticks are produced on
 * the io scheduler and delivered on the main thread, and each tick recomputes the remaining time
 * from the current clock. Once less than a whole second remains, the tick disposes the shared
 * subscription, clears the reference and shows "00" in every field. stop() only disposes the timer
 * and leaves the last values on screen.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.Rwc23CountdownViewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

class Rwc23CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val binding: Rwc23CountdownViewBinding =
        Rwc23CountdownViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Shared between start, stop and the tick handler; null once the countdown has finished.
     */
    private var timerSubscription: Disposable? = null

    /**
     * Leaves the reference in place; a later start disposes it again, which has no effect, before
     * subscribing anew.
     */
    fun stop() {
        timerSubscription?.dispose()
    }

    // Ticks once a second; the subscription is disposed once the target time has passed
    fun start(kickOffDate: DateTime) {
        // Disposing any earlier timer prevents two subscriptions from writing to the same fields.
        timerSubscription?.dispose()
        timerSubscription =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateCountdown(kickOffDate)
                }
    }

    private fun updateCountdown(kickOffDate: DateTime) {
        // The value named seconds holds milliseconds. Integer division by 1000 means 999 ms left
        // counts as finished.
        val seconds = kickOffDate.millis - DateTime.now().millis
        // The dayTime type has no months or weeks, so 10 days remaining shows as 10 days rather
        // than 1 week and 3 days.
        val period = Period(DateTime.now(), kickOffDate, PeriodType.dayTime())
        if (seconds / 1000 > 0) {
            setFields(period)
        } else {
            timerSubscription?.let { subscription ->
                if (subscription.isDisposed.not()) {
                    subscription.dispose()
                    timerSubscription = null
                    resetFields()
                }
            }
        }
    }

    private fun resetFields() {
        with(binding) {
            daysValue.text = STATIC_PLACEHOLDER
            hoursValue.text = STATIC_PLACEHOLDER
            minutesValue.text = STATIC_PLACEHOLDER
            secondsValue.text = STATIC_PLACEHOLDER
        }
    }

    private fun setFields(period: Period) {
        val seconds = period.seconds
        val minutes = period.minutes
        val hours = period.hours
        // %02d pads to at least two digits; 7 becomes "07" and 120 stays "120".
        val days = "%02d".format(period.days)
        val hoursString = "%02d".format(hours)
        val min = "%02d".format(minutes)
        val sec = "%02d".format(seconds)
        with(binding) {
            daysValue.text = days
            minutesValue.text = min
            hoursValue.text = hoursString
            secondsValue.text = sec
        }
    }

    companion object {
        private const val STATIC_PLACEHOLDER = "00"
    }
}
