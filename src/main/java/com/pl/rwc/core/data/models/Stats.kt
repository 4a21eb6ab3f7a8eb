package com.pl.rwc.core.data.models

/** A team's stat totals as the rugby API sends them: each value under its stat's name. */
class Stats : HashMap<String, Double>()
