package com.pl.rwc.archive.garremex

import com.pl.rwc.core.data.entity.MatchEntity

/** The archive's match centre: its header shows the match. */
interface GarreMexView {

    fun showMatch(matchEntity: MatchEntity)
}
