package com.pl.rwc.predictor.stage.knockout

import com.pl.rwc.predictor.domain.entity.KnockoutStage
import com.pl.rwc.predictor.domain.entity.StageHeaderEntity

/** A knockout stage's screen, as [KnockoutPresenter] drives it (the name the screen gives its view). */
interface PlatformVideoPresenter {

    fun showLoading()

    fun hideLoading()

    /** The stage loads again after a failure. */
    fun onRetry()

    /** The stage's picks are done. */
    fun onSelectionChanged()

    fun showStage(stage: KnockoutStage)

    fun showEntity(entity: StageHeaderEntity)
}
