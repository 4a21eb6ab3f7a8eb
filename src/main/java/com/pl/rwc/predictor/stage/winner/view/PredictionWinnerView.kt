/*
 * Shows a predicted tournament winner card. The view inflates its own layout into itself when
 * constructed. bindTeam then fills the badge, background image, highlighted message and team name
 * from one PoolCountryEntity. Every child lookup goes through getCachedView, which remembers views
 * by id so that later binds skip the hierarchy search.
 */
package com.pl.rwc.predictor.stage.winner.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.util.ImageLoader
import com.pl.rwc.predictor.PredictorIds
import com.telvidor.main.R

class PredictionWinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        inflate(context, com.telvidor.main.predictor.R.layout.list_item_predction_winner, this)
    }

    fun bindTeam(team: PoolCountryEntity) {
        ImageLoader.load(
            getCachedView(PredictorIds.imgTeamBadge) as ImageView,
            team.logoUrl,
            R.drawable.rwc_default_team_logo
        )
        // The background URL is the fixed prefix plus the team code and ".png", so code ABC ends
        // in "ABC.png". Unlike the badge, it passes no fallback drawable.
        ImageLoader.load(
            getCachedView(PredictorIds.imgBackground) as ImageView,
            "%s%s.png".format(
                "https://assets.example/app/bracket/teams/",
                team.teamCode
            )
        )

        val winner = context.getString(R.string.rwcArchiveWinner)
        // The winner text replaces the literal "%1s" token by plain string replacement, not
        // format(). The span below colours only the first occurrence of that text.
        val winnerMessage = context.getString(R.string.rwcYourWinnerIs).replace("%1s", winner)
        val winnerNamePos = winnerMessage.indexOf(winner)
        val winnerNameLength = winner.length

        val winnerSpannable = SpannableString(winnerMessage)
        winnerSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.yellow_orange
                )
            ),
            winnerNamePos,
            winnerNamePos + winnerNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (getCachedView(PredictorIds.tvPredictorMessage) as TextView).text = winnerSpannable
        (getCachedView(PredictorIds.tvTeamName) as TextView).text = team.name
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached view is returned directly. A miss, or a cached null, falls back to
        // findViewById, and the result is stored even when it is null.
        val view = viewCache?.get(id) ?: findViewById<View>(id)
        viewCache?.set(id, view)
        return view
    }
}
