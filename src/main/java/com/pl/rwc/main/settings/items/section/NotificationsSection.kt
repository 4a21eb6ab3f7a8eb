package com.pl.rwc.main.settings.items.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The settings' notification toggles. */
class NotificationsSection @Inject constructor() : Section()
