package com.pl.rwc.main.moremenu.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The more menu's groups. */
class MoreMenuSection @Inject constructor() : Section()
