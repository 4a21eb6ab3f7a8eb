package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.Rwc23CountdownViewBinding
import java.util.concurrent.TimeUnit
import org.joda.time.PeriodType
import org.joda.time.b_2
import org.joda.time.n_2

class Rwc23CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val binding: Rwc23CountdownViewBinding =
        Rwc23CountdownViewBinding.inflate(LayoutInflater.from(context), this)
    private var timerSubscription: do_.b_2? = null

    fun stop() {
        timerSubscription?.dispose()
    }

    // Ticks once a second; the subscription is disposed once the target time has passed
    fun start(kickOffDate: b_2) {
        // Dispose any earlier subscription first so that repeated start() calls never leave two
        // timers writing the fields.
        timerSubscription?.dispose()
        timerSubscription =
            ao.n_2.y(0, 1, TimeUnit.SECONDS)
                .O(xo.a_2.b())
                .C(co.b_2.c())
                .K {
                    updateCountdown(kickOffDate)
                }
    }

    private fun updateCountdown(kickOffDate: b_2) {
        // This holds milliseconds. Dividing by 1000 truncates, so under one second left (e.g. 999
        // ms) counts as finished.
        val seconds = kickOffDate.millis - b_2.v().millis
        val period = n_2(b_2.v(), kickOffDate, PeriodType.a())
        if (seconds / 1000 > 0) {
            setFields(period)
        } else {
            // After disposal the reference is nulled, so later ticks skip this block and the
            // fields reset only once.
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

    /**
     * Each value is zero-padded to two digits (5 becomes "05"). Values of 100 or more keep all
     * their digits.
     */
    private fun setFields(period: n_2) {
        val seconds = period.i()
        val minutes = period.h()
        val hours = period.g()
        val days = "%02d".format(period.f())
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
        /**
         * Every field shows this once the target time has been reached.
         */
        private const val STATIC_PLACEHOLDER = "00"
    }
}
