/*
 * Shows one team of a knockout fixture: its name, its logo loaded over a default placeholder, and
 * the home or away subtitle of the match, with a coloured stroke background when that team is
 * selected.
 */
package com.pl.rwc.predictor.stage.knockout.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.predictor.domain.entity.KnockoutEntity
import com.telvidor.main.predictor.R
import kotlinx.android.synthetic.main.view_fixture.view.*

class TeamView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_fixture, this)

    orientation = VERTICAL
  }

  fun bindTeam(
    knockoutEntity: KnockoutEntity,
    team: PoolCountryEntity,
    selected: Boolean
  ) {
    tvAway.text = team.name
    // Any team whose id differs from the home team's, including one in neither slot, gets the away
    // subtitle.
    tvSubtitle.text =
      if (knockoutEntity.homeTeam.id == team.id) knockoutEntity.homeSubtitle
      else knockoutEntity.awaySubtitle

    ImageLoader.with(context)
      .load(team.logoUrl)
      .placeholder(com.telvidor.main.R.drawable.rwc_default_team_logo)
      .into(imgAwayTeam)

    if (selected) {
      // A gold fixture gets the gold stroke; every other colour falls back to the deep violet
      // stroke.
      val drawableRes =
        if (knockoutEntity.colorRes == com.telvidor.main.R.color.gold)
          R.drawable.background_gold_stroke
        else
          R.drawable.background_deep_violet_stroke

      setBackgroundResource(drawableRes)
    } else {
      // Clearing the background removes a stroke left from an earlier bind when the view is
      // reused.
      background = null
    }
  }
}
