package com.pl.rwc.greatestxv.share

import com.pl.rwc.greatestxv.model.GreatestXVTeam

/** The share screen as its presenter drives it. */
interface ShareView {
    fun showSelectedTeam(selectedGreatestXVTeam: GreatestXVTeam)
}
