/*
 * Shows a match header in collapsed form. It inflates its layout into itself and supplies the
 * child views that the GarreMexHeaderView base expects. Each view is found by id once, lazily, on
 * first use. bind lets the base fill the shared fields, then sets the two country labels.
 */
package com.pl.rwc.archive.garremex.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.pl.rwc.core.ui.GarreMexHeaderView
import com.pl.rwc.core.data.entity.MatchEntity
import com.telvidor.main.archive.R

class CollapsedGarreMexArchiveHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GarreMexHeaderView(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_garremex_archive_header_collapsed, this, true)
    }

    override val imgHeadphones: ImageView by lazy { findViewById<ImageView>(R.id.headphones_ic) }
    override val imgBackground: ImageView by lazy { findViewById<ImageView>(R.id.imgBackground) }
    override val tvLeftCountry: TextView by lazy { findViewById<TextView>(R.id.tvLeftCountry) }
    override val tvLeftScore: TextView by lazy { findViewById<TextView>(R.id.tvLeftScore) }
    override val imgLeftTeam: ImageView by lazy { findViewById<ImageView>(R.id.imgLeftTeam) }
    override val tvRightCountry: TextView by lazy { findViewById<TextView>(R.id.tvRightCountry) }
    override val tvRightScore: TextView by lazy { findViewById<TextView>(R.id.tvRightScore) }
    override val imgRightTeam: ImageView by lazy { findViewById<ImageView>(R.id.imgRightTeam) }
    override val tvHalfTimeScore: TextView by lazy { findViewById<TextView>(R.id.tvHalfTimeScore) }

    override val tvMatch: TextView by lazy { findViewById<TextView>(R.id.tvMatch) }

    override val tvStadium: TextView by lazy { findViewById<TextView>(R.id.tvStadium) }


    override fun bind(matchEntity: MatchEntity) {
        super.bind(matchEntity)
        // This runs after super.bind, so these names replace whatever the base wrote. If
        // countryNames has only one entry, only the left label is set and the right label keeps
        // its earlier text.
        matchEntity.countryNames.getOrNull(0)?.run {
            tvLeftCountry.text = this
        }
        matchEntity.countryNames.getOrNull(1)?.run {
            tvRightCountry.text = this
        }
    }
}
