package com.pl.rwc.core.data.models

/** A team's totals in one match: each value under its stat's name. */
class MatchTeamStatResponse : HashMap<String, Double>()
