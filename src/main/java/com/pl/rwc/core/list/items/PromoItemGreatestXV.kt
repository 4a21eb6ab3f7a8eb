package com.pl.rwc.core.list.items

import com.pl.rwc.greatestxv.GreatestXVActivity
import com.telvidor.main.R
import javax.inject.Inject

/** The Greatest XV's promo: its button opens the team picker. */
class PromoItemGreatestXV @Inject constructor() : FeaturePromoItem(R.string.rwcHomeGreatestXVPromo, GreatestXVActivity::class.java)
