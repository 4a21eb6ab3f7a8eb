package com.pl.rwc.predictor

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.pl.rwc.predictor.stage.PredictorStageView
import com.telvidor.main.predictor.R

/** How the predictor's screens reach their activity and the stage host shown in it. */
object PredictorHelper {

    fun predictorActivity(fragment: Fragment): PredictorActivity = fragment.requireActivity() as PredictorActivity

    /** The stage host when it is the screen the activity's nav host shows, else null. */
    fun stageView(activity: PredictorActivity): PredictorStageView? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.containerMain) as? NavHostFragment
        return host?.childFragmentManager?.primaryNavigationFragment as? PredictorStageView
    }
}
