package com.pl.rwc.stats.fulltable.player.items.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The players' full table below its leader. */
class PlayerTableSection @Inject constructor() : Section()
