package com.pl.rwc.main.home.list

import javax.inject.Inject

/** The worldwide partners' strip of logos. */
class WorldwidePartnersItem @Inject constructor() : OfficialSponsorsItem()
