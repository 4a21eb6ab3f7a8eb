package com.pl.rwc.matches.list

import com.pl.rwc.matches.item.MatchItem
import javax.inject.Inject

/** A match being played, on the home screen's live row. */
class MatchWithBroadcasterItem @Inject constructor() : MatchItem()
