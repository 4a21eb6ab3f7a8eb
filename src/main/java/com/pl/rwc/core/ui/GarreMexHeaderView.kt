package com.pl.rwc.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pl.rwc.core.data.entity.MatchEntity

/**
 * The match centre's header: a subclass inflates its layout and names its views; [bind] fills in
 * the teams, their scores, the competition and the stadium.
 */
abstract class GarreMexHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val imgHeadphones: ImageView
    abstract val imgBackground: ImageView
    abstract val tvLeftCountry: TextView
    abstract val tvLeftScore: TextView
    abstract val imgLeftTeam: ImageView
    abstract val tvRightCountry: TextView
    abstract val tvRightScore: TextView
    abstract val imgRightTeam: ImageView
    abstract val tvHalfTimeScore: TextView
    abstract val tvMatch: TextView
    abstract val tvStadium: TextView

    /** A score not yet known shows as empty. */
    open fun bind(matchEntity: MatchEntity) {
        tvLeftCountry.text = matchEntity.homeTeam
        tvRightCountry.text = matchEntity.awayTeam
        tvLeftScore.text = matchEntity.homeScore?.toString().orEmpty()
        tvRightScore.text = matchEntity.awayScore?.toString().orEmpty()
        tvMatch.text = matchEntity.competition.orEmpty()
        tvStadium.text = matchEntity.stadiumName
    }
}
