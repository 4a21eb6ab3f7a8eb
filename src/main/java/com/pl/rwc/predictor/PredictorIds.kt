package com.pl.rwc.predictor

import com.telvidor.main.predictor.R

/** The ids of the predictor screens' views, under the names the screens look them up by. */
object PredictorIds {
    @JvmField val btnClose = R.id.btnClose
    @JvmField val btnF = R.id.btnF
    @JvmField val btnGetStarted = R.id.btnGetStarted
    @JvmField val btnPools = R.id.btnPools
    @JvmField val btnQF = R.id.btnQF
    @JvmField val btnSF = R.id.btnSF
    @JvmField val collapsing = R.id.collapsing
    @JvmField val imgBackground = R.id.imgBackground
    @JvmField val imgTeamBadge = R.id.imgTeamBadge
    @JvmField val progressStages = R.id.progressStages
    @JvmField val radioGroup = R.id.radioGroup
    @JvmField val toolbar = R.id.toolbar
    @JvmField val tvPredictorMessage = R.id.tvPredictorMessage
    @JvmField val tvTeamName = R.id.tvTeamName
}
