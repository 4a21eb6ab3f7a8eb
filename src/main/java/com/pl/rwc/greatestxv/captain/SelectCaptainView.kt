package com.pl.rwc.greatestxv.captain

import com.pl.rwc.greatestxv.model.GreatestXVTeam

/** The captain screen as its presenter drives it. */
interface SelectCaptainView {
    fun renderTeam(selectedGreatestXVTeam: GreatestXVTeam)
}
