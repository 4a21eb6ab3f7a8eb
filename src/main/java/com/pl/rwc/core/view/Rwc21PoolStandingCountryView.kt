/*
 * Custom ConstraintLayout that inflates a pool-standing country row into itself and lets callers
 * recolor the row's country name.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.Rwc21PoolStandingCountryBinding

class Rwc21PoolStandingCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: Rwc21PoolStandingCountryBinding =
        Rwc21PoolStandingCountryBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Expects a color resource ID rather than a packed color value, and resolves it against this
     * view's context before tinting the name text.
     */
    fun setTextColor(color: Int) {
        binding.countryName.setTextColor(ContextCompat.getColor(context, color))
    }
}
