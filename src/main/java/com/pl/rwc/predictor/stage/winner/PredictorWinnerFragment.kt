package com.pl.rwc.predictor.stage.winner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pl.rwc.core.base.BaseFragment2
import com.telvidor.main.predictor.R

/** The bracket's last stage (the stage host's `id_predictor_winner`): the predicted winner's view. */
class PredictorWinnerFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stage_winner, container, false)
    }
}
