package com.pl.rwc.core.list.items

import com.pl.rwc.predictor.PredictorActivity
import com.telvidor.main.R
import javax.inject.Inject

/** The match predictor's promo: its button opens the predictor. */
class PromoItemPredictor @Inject constructor() : FeaturePromoItem(R.string.rwcHomePredictorPromo, PredictorActivity::class.java)
