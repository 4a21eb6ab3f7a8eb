/*
 * Standings row that binds one PoolStanding into an inflated row of flag, name and statistics. The
 * row's points cell is tinted by pool and position. The flag is loaded from the country's URL with
 * a placeholder. Every numeric field is shown with its plain toString.
 */
package com.pl.rwc.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pl.rwc.core.ImageLoader
import core.R
import databinding.Rwc23PoolCountryViewBinding
import com.pl.rwc.core.domain.entities.Pool
import model.PoolStanding

class Rwc23PoolCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attrs, style) {

    private val binding: Rwc23PoolCountryViewBinding =
        Rwc23PoolCountryViewBinding.inflate(LayoutInflater.from(context), this)

    // The first two positions of each pool use the stronger pool color
    private fun getPoolColor(group: String, pos: Int): Int {
        return ContextCompat.getColor(
            context,
            when (group) {
                // The entity's pool string is matched against each Pool's shortLabel, not its enum
                // name.
                Pool.A.shortLabel -> if (pos <= 1) R.color.pool_a_qualified else R.color.pool_a
                Pool.B.shortLabel -> if (pos <= 1) R.color.pool_b_qualified else R.color.pool_b
                Pool.C.shortLabel -> if (pos <= 1) R.color.pool_c_qualified else R.color.pool_c
                Pool.D.shortLabel -> if (pos <= 1) R.color.pool_d_qualified else R.color.pool_d
                else -> R.color.pool_a_qualified
            }
        )
    }

    fun bind(entity: PoolStanding, pos: Int) {
        with(binding) {
            ImageLoader.with(context)
                .load(entity.country.flagUrl)
                .placeholder(R.drawable.flag_placeholder)
                .into(flag)
            countryName.text = entity.country.name
            lost.text = entity.lost.toString()
            pointsDifference.text = entity.pointsDifference.toString()
            won.text = entity.won.toString()
            drawn.text = entity.drawn.toString()
            bonusPoints.text = entity.bonusPoints.toString()
            played.text = entity.played.toString()
            points.apply {
                text = entity.points.toString()
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same background drawable.
                background.mutate().setTint(getPoolColor(entity.pool, pos))
            }
        }
    }
}
