package com.pl.rwc.greatestxv.pitch.playerInfo

import com.pl.rwc.core.domain.error.ErrorInfo

/** The Greatest XV player-info dialog, as [PlayerInfoPresenter] drives it. */
interface PlayerInfoView {
    fun showPlayerInfo(squadPlayerInfo: SquadPlayerInfo)
    fun showAddHideRemove()
    fun showRemoveHideAdd()
    fun showError(error: ErrorInfo)
    fun closeDialog()
}
