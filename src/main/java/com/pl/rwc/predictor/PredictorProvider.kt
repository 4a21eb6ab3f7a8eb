package com.pl.rwc.predictor

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import com.pl.rwc.predictor.stage.PredictorStageView

/** How a stage of the predictor finds its stage type, the stage host around it and the activity's component. */
object PredictorProvider {

    /** The stage type the stage host put in the stage's arguments (`argument_stage_type`). */
    fun stageTypeFrom(arguments: Bundle, context: Context): KnockoutStageType =
        @Suppress("DEPRECATION")
        arguments.getSerializable(context.getString(com.telvidor.main.R.string.argument_stage_type)) as KnockoutStageType

    /** The stage host that shows [fragment] in its stages' container, or null when it is not shown in one. */
    fun stageViewOf(fragment: Fragment): PredictorStageView? =
        generateSequence(fragment.parentFragment) { it.parentFragment }.filterIsInstance<PredictorStageView>().firstOrNull()

    fun componentOf(fragment: Fragment): PredictorComponent = PredictorHelper.predictorActivity(fragment).component
}
