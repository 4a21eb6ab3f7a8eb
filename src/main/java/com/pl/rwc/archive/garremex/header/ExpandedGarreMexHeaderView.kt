/*
 * Shows a match header in expanded form. It inflates its layout into itself and resolves the child
 * views the GarreMexHeaderView base expects, lazily and by id. On bind, after the base has done
 * its part, it fills in the country, title, stadium and versus text. The country values come from
 * teamCountries and are reused for the versus line, so both places show the same two names.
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

class ExpandedGarreMexHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GarreMexHeaderView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_garremex_header_expanded, this, true)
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

    /**
     * Given a description of "Final", this builds "<cup name> <tournament name>, Final". An empty
     * description drops the comma and suffix, leaving only the cup and tournament names.
     */
    private fun matchTitle(matchEntity: MatchEntity): String {
        val name = resources.getString(com.telvidor.main.R.string.rwcRugbyWorldCup)
        val title = "$name ${matchEntity.tournament.name}"
        return if (matchEntity.description.isNotEmpty()) "$title, ${matchEntity.description}" else title
    }

    override fun bind(matchEntity: MatchEntity) {
        super.bind(matchEntity)

        // A missing entry becomes an empty string, so the label is cleared rather than keeping
        // text from an earlier bind.
        val leftCountry = matchEntity.teamCountries.getOrNull(0) ?: ""
        val rightCountry = matchEntity.teamCountries.getOrNull(1) ?: ""
        tvLeftCountry.text = leftCountry
        tvRightCountry.text = rightCountry
        tvMatch.text = matchTitle(matchEntity)
        tvStadium.text = matchEntity.stadiumName
        // The versus label has no property and is looked up again on every bind. Its string
        // resource is formatted with the two country values in left, right order.
        findViewById<TextView>(R.id.tvArchiveVersus).run {
            text =
                    resources.getString(com.telvidor.main.R.string.rwcArchiveMatchCenterVersus, leftCountry, rightCountry)
        }
    }
}
