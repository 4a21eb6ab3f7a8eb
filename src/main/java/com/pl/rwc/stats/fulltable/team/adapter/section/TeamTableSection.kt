package com.pl.rwc.stats.fulltable.team.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The teams' full table below its leader. */
class TeamTableSection @Inject constructor() : Section()
