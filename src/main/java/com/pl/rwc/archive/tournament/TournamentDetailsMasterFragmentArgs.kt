package com.pl.rwc.archive.tournament

import android.os.Bundle

/** The tournament screen's arguments, in the form Safe Args generates: the event and its year. */
data class TournamentDetailsMasterFragmentArgs(val eventId: String, val eventYear: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TournamentDetailsMasterFragmentArgs(
            requireNotNull(bundle.getString("eventId")) { "eventId is required" },
            requireNotNull(bundle.getString("eventYear")) { "eventYear is required" },
        )
    }
}
