package com.pl.rwc.predictor.stage.pools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.domain.entities.Pool
import com.telvidor.main.predictor.R

/** The bracket's first stage (the stage host's `id_predictor_pools`): the tournament's pools, in order. */
class PredictorPoolsFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stage_pools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.poolsList)
        Pool.values().forEach { pool ->
            list.addView(TextView(view.context).apply { text = pool.label })
        }
    }
}
